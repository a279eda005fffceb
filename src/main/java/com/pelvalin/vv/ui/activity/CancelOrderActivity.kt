/*
 * Runs the order-cancellation screen. It shows the order and phone number passed in by the caller,
 * lets the user pick a reason from a bottom dialog, type a text reason and attach up to two
 * photos. On submit, reason key 1 is sent to CancelOrderPresenter.cancelOrderByErp, with bank
 * details first collected through BottomEditDialog when the payment id is "220". Any other reason
 * becomes a ticket: photos are compressed with Luban into path, uploaded, and the upload result is
 * folded into a SubmitTicketRequest. The presenter reports back through the
 * CancelOrderContract.View callbacks below, which restore stateLayout and delete the compressed
 * files.
 */
package com.pelvalin.vv.ui.activity

import android.content.Intent
import android.os.Environment
import android.support.v7.widget.GridLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.base.constant.Key
import com.pelvalin.vv.base.mvpbase.BaseStateMvpActivity
import com.pelvalin.vv.bean.BankRequest
import com.pelvalin.vv.bean.CancelOrderResponse
import com.pelvalin.vv.bean.Paid
import com.pelvalin.vv.bean.SubmitTicketRequest
import com.pelvalin.vv.bean.SubmitTicketResponse
import com.pelvalin.vv.bean.UploadResponse
import com.pelvalin.vv.bean.event.OrderRefreshEvent
import com.pelvalin.vv.di.component.ActivityModule
import com.pelvalin.vv.expansion.click
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.mvp.contract.CancelOrderContract
import com.pelvalin.vv.mvp.presenter.CancelOrderPresenter
import com.pelvalin.vv.ui.adapter.PhotoSelectAdapter
import com.pelvalin.vv.ui.dialog.BottomDialog
import com.pelvalin.vv.ui.dialog.BottomEditDialog
import com.pelvalin.vv.ui.dialog.ConfirmDialog
import com.pelvalin.vv.utils.AppUtils
import com.pelvalin.vv.utils.GlideEngine
import com.pelvalin.vv.utils.SPUtils

import java.io.File

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_cancel_order.*

import org.greenrobot.eventbus.EventBus

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * Acts as its own photo-adapter listener, contract view, click listener, text watcher and
 * bank-dialog listener, so most of its flow arrives through these callbacks.
 */
class CancelOrderActivity : BaseStateMvpActivity<CancelOrderPresenter>(), PhotoSelectAdapter.SelectPhotoListener, CancelOrderContract.View, View.OnClickListener, TextWatcher, BottomEditDialog.BottomButtonClickListener {
    /**
     * Holds the chosen photos; initView caps it at two, and onAddClick and uploadPhotos read its
     * list size.
     */
    private var mAdapter: PhotoSelectAdapter? = null

    @Inject
    lateinit var mCancelOrderPresenter: CancelOrderPresenter

    /**
     * 压缩后照片保存路径
     */
    private var path: String = Environment.getExternalStorageDirectory().toString() + "/luban"
    /**
     * Compressed files from uploadPhotos; the upload starts only once this list is as long as the
     * adapter's photo list.
     */
    private val mFiles = mutableListOf<File>()

    override fun showToast(msg: String?) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }


    /**
     * inject(this) must run before the return, because reading the lateinit mCancelOrderPresenter
     * earlier would throw.
     */
    override fun initInjector(): CancelOrderPresenter {
        VVApplication.getInstance().getApiComponent()
                .plus(ActivityModule(this))
                .inject(this)
        return mCancelOrderPresenter
    }

    override fun initEvent() {
        tv_submit.click(this)
    }


    override fun initView() {
        stateLayout.showSuccessView()
        var str = getString(R.string.cancel_order_title)
        setupTitle(str)
        // The grid has four columns, but the adapter max of two means at most one row of photos.
        rv_photo.layoutManager = GridLayoutManager(this, 4)
        mAdapter = PhotoSelectAdapter()
        mAdapter?.max = 2
        mAdapter?.listener = this
        rv_photo.adapter = mAdapter
        et_reason.addTextChangedListener(this)
    }

    override fun initData() {
        // mSelected falls back to -1 when KEY_SELECT is absent, and then the reason field stays
        // empty.
        mOrderNumber = intent.getStringExtra(KEY_ORDER_NUMBER)
        mCancelReason = intent.getParcelableArrayListExtra<Paid>(KEY_CANCEL_REASON)
        mPhoneNumber = intent.getStringExtra(KEY_PHONE_NUMBER)
        mPaymentId = intent.getStringExtra(KEY_PAYMENT)
        mSelected = intent.getIntExtra(KEY_SELECT, -1)!!
        eil_order_num.setContent(mOrderNumber)
        eil_phone_number.setContent(mPhoneNumber)
        if(mSelected!=-1){
            eil_select_reason.setContent(mCancelReason.get(mSelected).value)
        }

        // The dialog is built once and reused. Its listener stores the tapped view's tag as the
        // index into mCancelReason.
        eil_select_reason.setRightListener {
            eil_select_reason.setError(false)
            eil_select_reason.requestEditFocus()
            if (mReasonDialog == null) {
                mReasonDialog = BottomDialog()
                mReasonDialog!!.setListener(object : BottomDialog.BottomButtonClickListener {
                    override fun onBottomButtonClicked(view: View?) {
                        mSelected = view!!.tag as Int
                        eil_select_reason.setContent(mCancelReason.get(mSelected).value)
                    }

                })
            }
            // The arguments are rebuilt on every open, so "selected" always carries the current
            // mSelected.
            mReasonDialog!!.arguments = android.os.Bundle().apply { putParcelableArrayList("array", mCancelReason); putInt("selected", mSelected); putString("submit", getString(R.string.submit)); putString("title", getString(R.string.select_reason)) }
            mReasonDialog!!.show(supportFragmentManager, "reason_dialog")

        }
    }

    override fun getSuccessView(): View {
        return LayoutInflater.from(this).inflate(R.layout.activity_cancel_order, null, false)
    }

    lateinit var mOrderNumber: String
    var mSelected: Int = -1
    lateinit var mCancelReason: ArrayList<Paid>
    var mReasonDialog: BottomDialog? = null
    lateinit var mPhoneNumber: String
    lateinit var mPaymentId: String
    override fun onPhotoClick(v: View?, position: Int) {

    }

    /**
     * The album count is the number of remaining slots, for example max 2 minus 1 chosen gives 1.
     * Request code 101 is matched in onActivityResult.
     */
    override fun onAddClick(v: View?) {
        Analytics.event?.push(EventData.eventType.CANCELORDER_IMAGE)
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setCount(mAdapter!!.max - mAdapter!!.photos!!.size)
                .setPuzzleMenu(false)//拼图
                .setCleanMenu(false)
                .setFileProviderAuthority(packageName + ".fileProvider")
                .setLanguage(AppUtils.getUserLanguage())
                .start(101)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK. The compression directory is created here, before any upload
        // needs it; mkdir makes only the last path level.
        if (-1 == resultCode) {
            val dir = File(path)
            if (!dir.exists()) {
                dir.mkdir()
            }

            if (requestCode == 101) {
                val resultPhotos = data!!.getParcelableArrayListExtra<Photo>("keyOfEasyPhotosResult")
                mAdapter?.photos?.addAll(resultPhotos)
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Only files whose absolute path lies under the path directory are deleted, so files outside
     * it are left alone. Then the cancel log is recorded, the confirm dialog is shown and order
     * screens are told to refresh.
     */
    override fun submitSuccess(response: SubmitTicketResponse) {
        for (file in mFiles) {
            if (file.absolutePath.startsWith(File(path).absolutePath + File.separator)) file.delete()
        }
        stateLayout.showSuccessView()
        mCancelOrderPresenter.recoordOrderCancelLog(mOrderNumber, this)
        showConfirmDialog()
        EventBus.getDefault().post(OrderRefreshEvent("Refresh_order_info"))
    }

    /**
     * Confirming the success dialog is what closes this screen.
     */
    private fun showConfirmDialog() {
        val dialog = ConfirmDialog()
        dialog.show(this, getString(R.string.sumit_msg), true, false, getString(R.string.confirm), "", getString(R.string.submit_success))
        dialog.setConfirmCallBack(object : ConfirmDialog.ConfirmCallBack {
            override fun callBack(channel: String) {
                dialog.dismiss()
                Analytics.event?.push(EventData.eventType.ORDERS_SUCCESSBOXCONFIRM)
                finish()
            }
        })
    }

    override fun submitFailed(msg: String) {
        stateLayout.showSuccessView()
        showToast(msg)
    }

    /**
     * Builds the same request as the photo-less branch of onClick, except that the last attachment
     * fields come from the upload response instead of empty strings.
     */
    override fun uploadSuccess(response: UploadResponse) {
        val userEmail = SPUtils.getString(Key.USER_EMAIL)
        val title = SPUtils.getString(Key.USER_EMAIL)
        val phone = eil_phone_number.getContent()
        val content = et_reason.text.toString()
        val reasonId = mCancelReason.get(mSelected).key.toString()
        mSubmitTicketRequest = SubmitTicketRequest("after", "XXX", userEmail, title, phone, content,
                mOrderNumber, "8",
                "0", "0", reasonId, "0", response.datas.data_str, response.datas.size_str, response.datas.filetype_str, "")
        mCancelOrderPresenter.submit(mSubmitTicketRequest, this)
    }

    /**
     * 上传图片失败
     */
    override fun uploadFailed(msg: String) {
        for (file in mFiles) {
            if (file.absolutePath.startsWith(File(path).absolutePath + File.separator)) file.delete()
        }
        stateLayout.showSuccessView()
        showToast(msg)
    }

    /**
     * The checks run in order: empty reason text, then any error flag on the three input rows,
     * then a branch on the reason key.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_submit -> {
                Analytics.event?.push(EventData.eventType.CANCELORDER_SUBMIT)
                if (et_reason.text.isEmpty()) {
                    et_reason.requestFocus()
                    return
                }
                if (eil_order_num.isError() || eil_phone_number.isError() || eil_select_reason.isError()) {
                    eil_phone_number.requestEditFocus()
                    return
                }
                // Reason key 1 cancels through the ERP call. Payment id "220" first opens the bank
                // dialog, whose callback makes the call with a BankRequest; otherwise the call
                // gets null.
                if (mCancelReason.get(mSelected).key == 1) {
                    if ("220" == mPaymentId) {
                        showEditDialog()
                    } else {
                        stateLayout.showLoadingViewAbove()
                        mCancelOrderPresenter.cancelOrderByErp(mOrderNumber, mCancelReason.get(mSelected).key!!, null, this)
                    }
                } else {
                    // Every other reason files a ticket. With photos, submission waits for
                    // compression and upload; without photos, the request is sent at once with
                    // empty attachment fields.
                    stateLayout.showLoadingView()
                    if (mAdapter!!.photos!!.size > 0) {
                        uploadPhotos()
                    } else {
                        val userEmail = SPUtils.getString(Key.USER_EMAIL)
                        val title = SPUtils.getString(Key.USER_EMAIL)
                        val phone = eil_phone_number.getContent()
                        val content = et_reason.text.toString()
                        val reasonId = mCancelReason.get(mSelected).key.toString()
                        mSubmitTicketRequest = SubmitTicketRequest("after", "XXX", userEmail, title, phone, content,
                                mOrderNumber, "8",
                                "0", "0", reasonId, "0", "", "", "", "")
                        mCancelOrderPresenter.submit(mSubmitTicketRequest, this)
                    }

                }
            }

        }
    }

    /**
     * A new dialog is created on each call; mDialog keeps the latest one so the callbacks can
     * dismiss it.
     */
    private fun showEditDialog() {
        mDialog = BottomEditDialog()
        mDialog?.listener = this
        mDialog?.show(supportFragmentManager, "edit_dialog")
    }

    /**
     * Each photo is compressed asynchronously and independently. Every onSuccess appends its file,
     * and the upload fires when the count reaches the photo count, for example after the second
     * success for two photos.
     */
    private fun uploadPhotos() {
        mFiles.clear()

        for (photo in mAdapter!!.photos) {
            // Luban leaves files under 100 KB as they are, and the filter keeps empty and .gif
            // paths out of compression.
            Luban.with(this)
                    .load(photo.path)
                    .ignoreBy(100)
                    .setTargetDir(path)
                    .filter { path ->
                        !(TextUtils.isEmpty(path) || path.lowercase().endsWith(".gif"))
                    }
                    .setCompressListener(object : OnCompressListener {
                        override fun onStart() {

                        }

                        override fun onSuccess(file: File) {
                            mFiles.add(file)

                            if (mFiles.size == mAdapter!!.photos.size) {
                                mCancelOrderPresenter.upload(mFiles, this@CancelOrderActivity)
                            }
                        }

                        // Clears the collected files and restores the view, so the user can submit
                        // again.
                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                            mFiles.clear()
                            stateLayout.showSuccessView()
                        }

                    }).launch()
        }

    }

    /**
     * Called by BottomEditDialog with the entered bank details; the loading view stays up until a
     * cancelOrderByOrder callback arrives.
     */
    override fun onBottomButtonClicked(v: View?, bankRequest: BankRequest) {
        stateLayout.showLoadingViewAbove()
        mDialog!!.dismiss()
        Analytics.event?.push(EventData.eventType.BANKTRANSFER_SUBMIT)
        mCancelOrderPresenter.cancelOrderByErp(mOrderNumber, mCancelReason.get(mSelected).key!!, bankRequest, this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Shows the typed length against 100, for example "12/100".
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        tv_num.text = s!!.length.toString() + "/100"
    }

    /**
     * Only restores the view, while the by-order success path below also refreshes the orders and
     * finishes the screen.
     */
    override fun cancelOrderSuccess(response: CancelOrderResponse) {

        stateLayout.showSuccessView()

    }

    override fun cancelOrdereFailed(msg: String) {
        showToast(msg)
        stateLayout.showSuccessView()

    }

    override fun cancelOrderByOrderSuccess(response: CancelOrderResponse) {
        stateLayout.showSuccessView()
        mDialog?.dismiss()
        EventBus.getDefault().post(OrderRefreshEvent("Refresh_order_info"))
        finish()
    }

    override fun cancelOrderByOrderSnFailed(msg: String) {
        showToast(msg)
        stateLayout.showSuccessView()

    }

    override fun afterTextChanged(s: Editable?) {

    }

    /**
     * Intent extra keys that callers use to start this screen; initData reads each one.
     */
    companion object {
        var KEY_ORDER_NUMBER = "key_order_number"
        var KEY_SELECT = "key_select"
        var KEY_CANCEL_REASON = "key_order_reason"
        var KEY_PHONE_NUMBER = "key_phone_number"
        var KEY_PAYMENT = "key_payment"
    }

    /**
     * Assigned just before each submit call, from either onClick or uploadSuccess.
     */
    private lateinit var mSubmitTicketRequest: SubmitTicketRequest
    private var mDialog: BottomEditDialog? = null


    /**
     * The back analytics event is pushed on every destroy, including after a successful finish().
     */
    override fun onDestroy() {
        Analytics.event?.push(EventData.eventType.CANCELORDER_BACK)
        super.onDestroy()
    }
}
