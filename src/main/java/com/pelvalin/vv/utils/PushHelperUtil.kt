/*
 * Routes an opened notification or inbox message to the screen it targets, chosen by the numeric
 * type in its direct_info. When the open comes from a push, it also marks the message read on the
 * server and logs an analytics event. The object also holds shared singleton state that other code
 * sets and reads through the accessors: an operational-push goods id and time, and a
 * goods-evaluating flag.
 */
package com.pelvalin.vv.utils

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.pelvalin.vv.MainActivity
import com.pelvalin.vv.api.HttpUtil
import com.pelvalin.vv.base.constant.Web
import com.pelvalin.vv.bean.MessageBean
import com.pelvalin.vv.bean.StatusBean
import com.pelvalin.vv.bean.body.UpdateMessageStatusBody
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.ui.activity.MultOrderDetailActivity
import com.pelvalin.vv.ui.activity.OrderDetailActivity
import com.pelvalin.vv.ui.activity.ProductDetailActivity
import com.pelvalin.vv.ui.activity.TrackingActivity
import com.pelvalin.vv.ui.activity.WebActivity

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

object PushHelperUtil {

    const val FROM_PUSH = "from_push"
    /**
     * Empty string and 0 mean nothing is recorded; this object only stores and returns these
     * values, never compares or clears them.
     */
    internal var operationalPushGoodsId = ""
    internal var operationalPushTime = 0L
    /**
     * Evaluates to 600000.
     */
    const val OPERATIONAL_PUSH_TIME_LIMIT = 10 * 60 * 1000

    fun getOperationalPushGoodsId() = operationalPushGoodsId


    fun getOperationalPushTime() = operationalPushTime

    fun setOperationalPushGoodsId(goodsId: String) {
        this.operationalPushGoodsId = goodsId
    }

    fun setOperationalPushTime(time: Long) {
        this.operationalPushTime = time
    }

    internal var goodsEvaluating = false

    fun getGoodsEvaluating(): Boolean {
        return goodsEvaluating
    }

    fun setGoodsEvaluating(goodsEvaluating: Boolean) {
        this.goodsEvaluating = goodsEvaluating
    }
    /**
     * Returns before doing anything, including the status update, when direct_info is null; a type
     * outside 1 to 5 still gets the status update but opens no screen.
     */
    fun openMessageDetail(activity: Activity, bean: MessageBean, fromPush:Boolean) {

        val direct = bean.direct_info ?: return

        // Only push opens with a non-empty id are marked read, so the two-argument overload never
        // calls the server.
        if (fromPush && bean.id.isNotEmpty()) {
            updateMessageStatus(activity, bean)
        }

        when (direct.type) {
            1 -> jumpH5(activity, direct.path)
            2 -> {
                jumpOrderDetail(activity, bean,fromPush)
                if (fromPush) {
                    // message_type 101: payment reminder
                    if (direct.message_type == 101) {
                        Analytics.event.push(
                            EventData.eventType.PUSH_PAYMENT_REMINDER_OPEN
                        )
                    }
                }
            }
            3,4 -> {
                val intent = Intent(activity, TrackingActivity::class.java)
                // Types 3 and 4 share the tracking screen and differ only in the analytics event;
                // FROM_PUSH is added only when true, so a non-push open leaves the extra absent
                // rather than false.
                if (fromPush) {
                    if (direct.type == 3) {
                        Analytics.event.push(EventData.eventType.PUSH_SHIPPING_NOTICE_OPEN)
                    } else {
                        Analytics.event.push(
                            EventData.eventType.PUSH_SIGN_REMINDER_OPEN
                        )
                    }
                    intent.putExtra(FROM_PUSH, true)
                }
                // order_sn must be non-null for these types, since the !! throws otherwise.
                intent.putExtra("order_sn", direct.params.order_sn!!)
                activity.startActivity(intent)
            }
            5 -> {
                val intent = Intent(activity, ProductDetailActivity::class.java)
                intent.putExtra("cat_id", direct.params.goods_id)
                activity.startActivity(intent)
            }
        }

    }

    /**
     * Treats the open as in-app: no status update and no push analytics; FROM_PUSH is false on
     * order screens and absent on tracking.
     */
    fun openMessageDetail(activity: Activity, bean: MessageBean) {
        openMessageDetail(activity, bean, false)
    }

    /**
     * Logs ORDERS_DETAIL on every call, push or not, then picks the split or single order screen;
     * both receive order_sn and FROM_PUSH carrying the caller's flag.
     */
    private fun jumpOrderDetail(
        activity: Activity,
        bean: MessageBean,
        fromPush: Boolean
    ) {
        Analytics.event.push(
            EventData.eventType.ORDERS_DETAIL
        )
        val direct = bean.direct_info
        // direct_info cannot be null here because openMessageDetail returns early when it is.
        if (direct!!.params.is_disassemble == 1) {
//            is_disassemble 1是拆单，0是不拆单
            val intent = Intent(activity, MultOrderDetailActivity::class.java)
            intent.putExtra("order_sn", direct.params.order_sn)
            intent.putExtra(FROM_PUSH, fromPush)
            activity.startActivity(intent)
        } else {
            val intent = Intent(activity, OrderDetailActivity::class.java)
            intent.putExtra("order_sn", direct.params.order_sn)
            intent.putExtra(FROM_PUSH, fromPush)
            activity.startActivity(intent)
        }
    }

    /**
     * A null or empty url falls back to the main screen with its native home tag instead of
     * opening an empty web page; FLAG_ACTIVITY_NEW_TASK is set on both paths because Android
     * requires it when starting an activity from a non-Activity context.
     */
    fun jumpH5(context: Context, url: String?) {
        val intent: Intent
        if (!url.isNullOrEmpty()) {
            intent = Intent(context, WebActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(Web.WEB_URL, url)
        } else {
            intent = Intent(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("TAG", "tag_fragment_home_native")
        }
        context.startActivity(intent)
    }

    fun updateMessageStatus(activity: Activity, bean: MessageBean) {
        // Sends status 1 for the message id as fire-and-forget: every callback is empty, so
        // results and failures are dropped and the subscription is not tied to the activity's
        // lifecycle.
        HttpUtil.getData(
            UpdateMessageStatusBody(bean.id, 1),
            StatusBean::class.java
        )
            .subscribe(object : Observer<StatusBean> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: StatusBean) {}
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }
}
