/*
 * Shows a share dialog for one product and carries out the option the user picks: posting to
 * Facebook, Pinterest or Twitter, composing an email, saving the product image, copying the
 * product link, or opening the system share chooser. share() first decodes and stores every link
 * and text from ProductShareData in private fields, and the dialog callback reads those fields
 * later, when an option is picked. The Facebook helper is kept in faceBookShareUtils so that
 * onActivityResult can pass the host activity's results to its callback manager.
 */
package com.pelvalin.vv.common

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.widget.Toast
import com.blankj.utilcode.util.ToastUtils
import com.example.xbzhang.autologindemo.FaceBookShareUtils
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.pelvalin.vv.R
import com.pelvalin.vv.bean.ProductShareData
import com.pelvalin.vv.common.pinterest.RPinterestManager
import com.pelvalin.vv.common.share.Mode
import com.pelvalin.vv.common.share.RSharePlatform
import com.pelvalin.vv.common.share.ShareState
import com.pelvalin.vv.common.twitter.RTwitterManager
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.handle.URLManager
import com.pelvalin.vv.ui.widget.CustomProgressDialog
import com.pelvalin.vv.utils.CommonUtil
import com.pelvalin.vv.utils.L
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * As a singleton, all fields are shared by every caller, so a later share() call replaces the
 * values an earlier dialog's callback would read.
 */
object ShareUtil {
    private val TAG = "ShareUtil==>"

    /**
     * Replaced on every Facebook pick, so onActivityResult reaches only the latest helper; while
     * it is still null, that forwarding does nothing.
     */
    var faceBookShareUtils: FaceBookShareUtils? = null

    /**
     * The launcher icon, decoded again on each share() call and passed only to the Twitter share.
     */
    private var mPhoto: Bitmap? = null
    private var mHashTag: String = ""
    private var mDescription: String = ""
    private var mGoodsUrl: String = ""
    private var mImageUrl: String = ""
    private var mTitle: String = ""
    private var mFbUrl: String = ""
    private var mPtUrl: String = ""
    private var mTwitterUrl: String = ""
    private var mMailSubject: String = ""
    private var mMailBody: String = ""

    fun share(activity: AppCompatActivity, data: ProductShareData) {
        // Returns before any field is written, so a destroyed activity never gets a dialog.
        if (activity.isDestroyed) return
        // The goods and image links go to getImageUrl without URL-decoding, unlike the Facebook,
        // Pinterest and Twitter links below.
        mGoodsUrl = URLManager.getImageUrl(data.url)
        mImageUrl = URLManager.getImageUrl(data.imgUrl)
        // The Twitter text doubles as the title for the Twitter share.
        mTitle = urlDecode(data.twText)
        // Decoding comes before getImageUrl; a null field becomes an empty string in urlDecode
        // first.
        mFbUrl = URLManager.getImageUrl(urlDecode(data.fbUrl))
        mPtUrl = URLManager.getImageUrl(urlDecode(data.pinUrl))
        mTwitterUrl = URLManager.getImageUrl(urlDecode(data.twUrl))

        mMailSubject = urlDecode(data.mailSubject)
        mMailBody = urlDecode(data.mailBody)
        mPhoto = BitmapFactory.decodeResource(activity.resources, R.mipmap.ic_launcher)

        CommonShareDialog.newInstance().show(activity, object : CommonShareDialog.CallBack {
            override fun callBack(type: Int) {
                // Connectivity is checked when an option is picked, not when the dialog opens, so
                // every option, including copy and save, stops here with a toast when offline.
                if (!CommonUtil.isNetworkAvailable(activity)) {
                    ToastUtils.showShort(activity.getString(R.string.no_internet_connection))
                    return
                }
                when (type) {
                    //普通分享
                    FACEBOOK -> {
                        Analytics.getEvent().push(EventData.eventType.SHARE_FACEBOOK)
                        // The loading dialog is opened here; each of the three callbacks below
                        // dismisses it.
                        CustomProgressDialog.showLoading(activity, activity.getString(R.string.loading), false)
                        faceBookShareUtils = FaceBookShareUtils(activity, object : FacebookCallback<Sharer.Result> {
                            override fun onSuccess(result: Sharer.Result?) {//分享成功
                                CustomProgressDialog.stopLoading()
                                Toast.makeText(activity, "share success", Toast.LENGTH_SHORT).show()
                            }

                            override fun onCancel() {//取消分享
                                CustomProgressDialog.stopLoading()
                                Toast.makeText(activity, "Cancel share", Toast.LENGTH_SHORT).show()
                            }

                            override fun onError(error: FacebookException?) {//分享失败
                                CustomProgressDialog.stopLoading()
                                Toast.makeText(activity, "share fail", Toast.LENGTH_SHORT).show()
                            }
                        })
                        faceBookShareUtils?.share(mFbUrl)
                    }
                    PINTEREST -> {//Pinterest
                        Analytics.getEvent().push(EventData.eventType.SHARE_PINTEREST)
                        RPinterestManager.getInstance().shareImage(activity, mPtUrl)
                    }
                    TWITTER -> {//Twitter分享
                        Analytics.getEvent().push(EventData.eventType.SHARE_TWITTER)
                        // mTitle is passed in two argument positions; the outcome reaches
                        // mShareCallback, which only logs it.
                        RTwitterManager.getInstance().share(activity,
                                mTwitterUrl, mTitle, mPhoto, mTitle, Mode.Native, mShareCallback)
                    }
                    EMAIL -> {//Email
                        Analytics.getEvent().push(EventData.eventType.SHARE_EMAIL)
                        // ACTION_SENDTO with a bare mailto: URI limits the handlers to mail apps;
                        // if none is installed, startActivity throws and the catch below only
                        // prints the trace.
                        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                        intent.putExtra(Intent.EXTRA_SUBJECT, mMailSubject)
                        intent.putExtra(Intent.EXTRA_TEXT, mMailBody)
                        try {
                            activity.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    SAVE -> {//Save
                        Analytics.getEvent().push(EventData.eventType.SHARE_SAVE)
                        // The download and save run in SaveImageAsyncTask, off this callback.
                        saveImage(mImageUrl, activity)
                    }
                    COPY -> {//复制
                        Analytics.getEvent().push(EventData.eventType.SHARE_COPY)
                        val clipboard = activity.getSystemService(Activity.CLIPBOARD_SERVICE) as ClipboardManager
                        // Copies the undecoded goods link as plain text.
                        val clip = ClipData.newPlainText("Label", mGoodsUrl)
                        clipboard.primaryClip = clip
                        ToastUtils.showShort(activity.resources.getString(R.string.success))
                    }
                    MORE -> {//原生分享功能
                        Analytics.getEvent().push(EventData.eventType.SHARE_MORE)
                        // Sends the same goods link as plain text through a chooser, so the user
                        // picks the target app.
                        val textIntent = Intent(Intent.ACTION_SEND)
                        textIntent.putExtra(Intent.EXTRA_TEXT, mGoodsUrl)
                        textIntent.type = "text/plain"
                        try {
                            activity.startActivity(Intent.createChooser(textIntent, "Share to"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    INSTAGRAM -> {

                    }
                }
            }
        })
    }

    /**
     * Logs platform, state and error at error level; a null error is logged as an empty string.
     */
    private var mShareCallback: (platform: RSharePlatform, state: ShareState, error: String?) -> Unit =
            { platform, state, error ->
                Log.e(TAG, platform.toString())
                Log.e(TAG, state.toString())
                Log.e(TAG, error ?: "")
            }

    /**
     * Returns an empty string for null input and when the charset name is rejected; otherwise
     * percent escapes and plus signs are decoded, e.g. "a%20b+c" becomes "a b c".
     */
    private fun urlDecode(url: String?): String {
        if (url == null) return ""
        try {
            return URLDecoder.decode(url, "UTF8")
        } catch (e: UnsupportedEncodingException) {
            L.e(e.message ?: "")
        }
        return ""
    }

    /**
     * Only starts the task; the result is not awaited here.
     */
    internal fun saveImage(imageUrl: String, context: Context) {
        SaveImageAsyncTask(context).execute(imageUrl)
    }


    /**
     * 对应SSO授权/分享所重写的onActivityResult()方法
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        //对应SSO授权/分享所重写的onActivityResult()方法
        faceBookShareUtils?.callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    //    普通分享
    const val FACEBOOK = 1
    /**
     * These codes are what the dialog's callBack receives; any other value falls through the when
     * and does nothing. The declaration order does not matter, only the values, so SAVE is 5 even
     * though it is listed after COPY.
     */
    const val PINTEREST = 2
    const val TWITTER = 3
    const val EMAIL = 4
    const val COPY = 6
    const val SAVE = 5
    const val MORE = 7
    const val INSTAGRAM = 8
}
