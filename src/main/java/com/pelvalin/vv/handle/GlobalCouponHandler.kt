/*
 * Decides whether and how to show the coupon list dialog, and handles its collect button.
 * requestAvailableCoupons records the status and activity, then fetches the available coupons. The
 * success handler turns the status, the collected flag and stored per-user counters into a dialog
 * type, and a positive type opens the shared dialog. Collecting calls the receive endpoint, clears
 * the cached data and posts EventBus events. STATUS_5 with cached data skips the request.
 */
package com.pelvalin.vv.handle

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.pelvalin.base.framework.MyActivityManager
import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.api.HttpUtil
import com.pelvalin.vv.base.constant.Key
import com.pelvalin.vv.bean.AvailableCouponBean
import com.pelvalin.vv.bean.ReveiveCouponResultBean
import com.pelvalin.vv.bean.body.GetAvailableCouponBody
import com.pelvalin.vv.bean.body.ReceiveCouponsBody
import com.pelvalin.vv.bean.event.CouponMessageEvent
import com.pelvalin.vv.bean.event.MessageEvent
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.ui.activity.LoginRegisterActivity
import com.pelvalin.vv.ui.dialog.CouponListDialog
import com.pelvalin.vv.ui.widget.CustomProgressDialog
import com.pelvalin.vv.utils.AppUtils
import com.pelvalin.vv.utils.SPUtils
import io.reactivex.functions.Consumer
import java.text.SimpleDateFormat
import java.util.Date
import org.greenrobot.eventbus.EventBus

/**
 * Only one shared instance is used through instance. It keeps the latest coupon data, the
 * current activity, the current status and one reused dialog across calls.
 */
class GlobalCouponHandler : CouponListDialog.OnClickListener {

    /**
     * The last non-empty coupon response. It is set only on success and cleared after collecting,
     * so STATUS_5 fetches again afterwards.
     */
    var data: AvailableCouponBean? = null
    /**
     * The activity used for the dialog, toasts and navigation. Each request replaces it.
     */
    var activity: Activity? = null
    /**
     * Created on the first show, with this handler as its click listener, and then reused.
     */
    var mDialog: CouponListDialog? = null
    /**
     * Read when a response arrives, so a later request made before then changes how the earlier
     * response is handled.
     */
    var status: Int = 0

    /**
     * Holder object; its handler is created the first time instance is read.
     */
    private object SingletonInstance {
        val handler: GlobalCouponHandler =
            GlobalCouponHandler()
    }

    companion object {
        const private val TAG = "GlobalCouponHandler"
        const val STATUS_1 = 1
        const val STATUS_2 = 2
        const val STATUS_3 = 3
        const val STATUS_4 = 4
        const val STATUS_5 = 5
        val instance: GlobalCouponHandler get() {
            return SingletonInstance.handler
        }
    }

    @SuppressLint("CheckResult")
    fun requestAvailableCoupons(status: Int) {
        // Waits one second on the main handler, and only then looks up the current activity.
        VVApplication.getInstance().mainHandler.postDelayed({
            val curActivity = MyActivityManager.getInstance().getCurrentActivity()
            requestAvailableCoupons(status, curActivity)
        }, 1000)
    }

    @SuppressLint("CheckResult")
    fun requestAvailableCoupons(status: Int, curActivity: Activity) {
        this.status = status
        this.activity = curActivity
        val data = this.data
        // Reuses the cache with the same mapping as the STATUS_5 branch after a fetch: collected
        // (iscollected 1) gives type 2, otherwise type 1.
        if (status == STATUS_5 && data != null) {
            showCouponDialog(if (data.iscollected == 1) 2 else 1, data)
            return
        }
        HttpUtil.getData(
            GetAvailableCouponBody(),
            AvailableCouponBean::class.java
        )
            .subscribe(Consumer { data: AvailableCouponBean ->
                CustomProgressDialog.stopLoading()
                onGetAvailableCouponSuccess(data)
            }, Consumer { throwable: Throwable ->
                CustomProgressDialog.stopLoading()
                onGetAvailableCouponError(throwable.message)
            })
    }

    private fun showCouponDialog(type: Int, data: AvailableCouponBean) {
        if (mDialog == null) {
            mDialog = CouponListDialog.newInstance()
            mDialog!!.setOnClickListener(this)
        }
        mDialog?.apply {
            val activity = this@GlobalCouponHandler.activity
            // This check runs after creation, so the dialog and its listener exist even when
            // nothing is shown.
            if (activity == null || activity.isDestroyed || activity.isFinishing) return
            show(activity, type, data)
        }
    }

    @SuppressLint("CheckResult")
    private fun collectCoupons() {
        // Without cached data, nothing happens.
        data?.also {
            mDialog?.showLoading()
            HttpUtil.getData(
                ReceiveCouponsBody(),
                ReveiveCouponResultBean::class.java
            )
                .subscribe(Consumer {
                    // On success, the dialog is dismissed, the cache is cleared and both events
                    // are posted. The toast and analytics event follow only while an activity is
                    // still set.
                    mDialog?.dismiss()
                    clearData()
                    EventBus.getDefault().post(CouponMessageEvent(false))
                    EventBus.getDefault().post(MessageEvent("reload_userinfo"))
                    activity?.also { activity ->
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.receive_coupon_success),
                            Toast.LENGTH_LONG
                        ).show()
                        Analytics.event
                            .push(EventData.eventType.COUPONS_LOGINED_COLLECT_SUCCESS)
                    }
                }, Consumer { e ->
                    mDialog?.dismiss()
                    activity?.also { activity ->
                        Toast.makeText(
                            activity,
                            e.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                })
        }
    }

    private fun goToRegister() {
        // Inside apply, this is the nullable activity property, so the return also leaves
        // goToRegister when there is no activity.
        activity.apply {
            if (this == null) return
            val intent = Intent(this, LoginRegisterActivity::class.java)
            intent.putExtra("name", "register")
            activity?.startActivity(intent)
        }
    }

    //接口返回数据提交处理
    private fun onGetAvailableCouponSuccess(data: AvailableCouponBean) {
        // An empty list returns before caching, so earlier data stays in place and no dialog is
        // shown.
        if (data.coupons.isEmpty()) {
            return
        }
        this.data = data
        val type: Int
        // STATUS_1 gives 1 and STATUS_4 gives 2. Under STATUS_2, collected coupons give 4 only
        // while the stored date differs from today. Otherwise a saved user id with a close count
        // below 3 gives 1 and an analytics event, and anything else gives -1, so nothing shows.
        // STATUS_3 follows the same rules, except collected gives 3 without the date check.
        when (status) {
            STATUS_1 -> {
                type = 1
            }
            STATUS_2 -> {
                type = when {
                    data.iscollected == 1 -> {
                        if (isTodayFirstShow()) 4 else -1
                    }
                    !TextUtils.isEmpty(SPUtils.getString(Key.USER_ID))
                            && getCouponCloseCount(SPUtils.getString(Key.USER_ID)) < 3 -> {
                        Analytics.event
                            .push(EventData.eventType.COUPONS_LOGINED_CAN_COLLECT)
                        1
                    }
                    else -> {
                        -1
                    }
                }
            }
            STATUS_3 -> {
                type = if (data.iscollected == 1) {
                    3
                } else if (!TextUtils.isEmpty(SPUtils.getString(Key.USER_ID))
                    && getCouponCloseCount(SPUtils.getString(Key.USER_ID)) < 3
                ) {
                    Analytics.event
                        .push(EventData.eventType.COUPONS_LOGINED_CAN_COLLECT)
                    1
                } else {
                    -1
                }
            }
            STATUS_4 -> {
                type = 2
            }
            STATUS_5 -> {
                type = if (data.iscollected == 1) {
                    2
                } else {
                    1
                }
            }
            else -> {
                type = -1
            }
        }
        if (type > 0) {
            showCouponDialog(type, data)
        }
    }

    private fun getCouponCloseCount(userId: String): Int {
        // A stored JSON map from user id to close count; an id that is missing counts as 0. A
        // count of 3 or more blocks type 1 for STATUS_2 and STATUS_3.
        val couponDialogCountMap =
            AppUtils.jsonToMap(SPUtils.getString(Key.CLOSE_COUPON_DIALOG_COUNT))
        return if (couponDialogCountMap.containsKey(userId)) {
            couponDialogCountMap[userId]!!
        } else 0
    }

    @SuppressLint("SimpleDateFormat")
    private fun isTodayFirstShow(): Boolean {
        val currentDate = Date()
        // The day is compared as yyyy-MM-dd text in the device's default time zone.
        val todayDate = SimpleDateFormat("yyyy-MM-dd").format(currentDate)
        val couponDialogDate = SPUtils.getString(Key.IS_TODAY_FIRST_SHOW)
        return couponDialogDate != todayDate
    }

    private fun onGetAvailableCouponError(msg: String?) {
        // Errors are only logged, and the dialog is left as it is.
        Log.d(TAG, msg ?: "")
    }

    fun clearData() {
        data = null
    }

    override fun onCancel() {

    }

    override fun onCollect(type: Int) {
        // Only the type 1 dialog's collect button acts. A logged-in user gets the event and the
        // collect request; otherwise the dialog closes and the register screen opens.
        if (type == 1) {
            if (AppUtils.getLoginStatus()) {
                // 上报event
                Analytics.event
                    .push(EventData.eventType.COUPONS_LOGINED_COLLECT)
                collectCoupons()
            } else {
                mDialog?.dismiss()
                goToRegister()
            }
        }
    }

    override fun onSure() {

    }
}
