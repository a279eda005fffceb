/*
 * Handles one JSON message sent from the web page and, where needed, answers back into the same
 * WebView. process reads the message's "data" object and switches on its upper-cased "code".
 * Depending on the code it posts EventBus events, changes the host activity's refresh layout or
 * mask, starts another activity, or records analytics. Replies go through response or execJs,
 * which wrap a map and pass it to _exec. _exec calls window.VVJSBridge.handleMessageFromApp on the
 * UI thread. An instance holds one raw message, set at construction.
 */
package com.pelvalin.vv.presenter

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvalin.vv.MainActivity
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.base.BaseWebActivity
import com.pelvalin.vv.base.constant.DeviceInfo
import com.pelvalin.vv.base.constant.Js
import com.pelvalin.vv.bean.MsgCountEvent
import com.pelvalin.vv.bean.ProductShareData
import com.pelvalin.vv.bean.event.MessageEvent
import com.pelvalin.vv.common.ShareUtil
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.ui.activity.CartActivity
import com.pelvalin.vv.ui.activity.FavoriteActivity
import com.pelvalin.vv.ui.activity.LoginRegisterActivity
import com.pelvalin.vv.ui.activity.ProductDetailActivity
import com.pelvalin.vv.ui.activity.WebWithTitleBarActivity
import com.pelvalin.vv.ui.widget.VVRefreshLayout
import com.pelvalin.vv.utils.AppUtils
import com.pelvalin.vv.utils.CommonUtil
import com.pelvalin.vv.utils.ContextUtil
import com.pelvalin.vv.utils.L
import com.pelvalin.vv.utils.PushHelperUtil
import android.app.Instrumentation
import android.support.v7.app.AppCompatActivity
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class JSMessageProcess {
    private val mActivity: BaseWebActivity
    private val mWebView: WebView
    private var mMessage: String
    private val TAG = "JSMessageProcess"


    constructor(message: String, activity: BaseWebActivity, webView: WebView) {
        mActivity = activity
        mWebView = webView
        mMessage = message
    }

    /**
     * Converts analytics parameters to a Bundle, storing every value except "items" as its string
     * form, so a number 3 becomes "3". "items" may be a JSON object, stored as a nested Bundle of
     * strings, or an array of objects, stored as a parcelable list with one string Bundle per
     * element.
     */
    private fun jsonToEventBundle(params: JSONObject): Bundle {
        val bundle = Bundle()
        val it = params.keys()
        while (it.hasNext()) {
            val key = it.next()
            if (key == EventData.param.ITEMS) {
                try {
                    val itemsJsonObj: JSONObject = params.getJSONObject(key)
                    val itemsBundle = Bundle()
                    val itemsBundleIt = itemsJsonObj.keys()
                    while (itemsBundleIt.hasNext()) {
                        val itemKey = itemsBundleIt.next()
                        itemsBundle.putString(itemKey, itemsJsonObj.get(itemKey).toString())
                    }
                    bundle.putBundle(key, itemsBundle)
                } catch (ex: JSONException) {
                    // items may also be sent as an array of objects
                    val itemsJsonArray = params.getJSONArray(key)
                    // Reached when getJSONObject threw because "items" is an array; if it is
                    // neither an object nor an array, getJSONArray has already thrown a
                    // JSONException out of this method.
                    val itemsBundleArrayList = ArrayList<Bundle>()

                    val arrayLen = itemsJsonArray.length()
                    for (i in 0..arrayLen - 1) {
                        val itemsJsonObj = itemsJsonArray.getJSONObject(i)
                        // This local shadows the outer result, so each element gets a fresh Bundle
                        // while putParcelableArrayList below still writes into the result.
                        val bundle = Bundle()
                        for (name in itemsJsonObj.keys()) {
                            bundle.putString(name, itemsJsonObj.get(name).toString())
                        }
                        itemsBundleArrayList.add(bundle)
                    }
                    bundle.putParcelableArrayList(key, itemsBundleArrayList)
                }
            } else {
                bundle.putString(key, params.get(key).toString())
            }

        }
        return bundle
    }


    /**
     * The first toJson gives JSON text and the second turns that text into a quoted JavaScript
     * string literal, so the page receives a string: {"messageId":"7","data":{}} is passed as
     * "{\"messageId\":\"7\",\"data\":{}}".
     */
    fun _exec(message: Map<String, Any?>) {
        val responseJSON = Gson().toJson(message)
        val js = Js.JAVA_SCRIPT + "window.VVJSBridge.handleMessageFromApp(%s)"
        L.d(TAG, "jsProcess==>>()" + responseJSON.toString())
        val jsArgument = Gson().toJson(responseJSON).replace("%", "\\u0025")
        // Posting runs loadUrl on the WebView's UI thread, which WebView calls need, whatever
        // thread _exec runs on.
        mWebView.post {
            mWebView.loadUrl(String.format(js, jsArgument))
        }

    }

    /**
     * Calls a page handler by name; null data is sent as an empty object, so "data" is always
     * present.
     */
    fun execJs(name: String, data: Map<String, Any?>? = null) {
        val message = mapOf("handlerName" to name, "data" to (data ?: mapOf<String, Any?>()))
        _exec(message)
    }

    /**
     * Answers a page request by echoing its messageId; null data again becomes an empty object.
     */
    fun response(messageId: String, data: Map<String, Any?>? = null) {
        val message = mapOf("messageId" to messageId, "data" to (data ?: mapOf<String, Any?>()))
        _exec(message)
    }

    /**
     * A missing "data" or "code" throws a JSONException out of process. Codes are upper-cased
     * first, so "add_to_cart" takes the ADD_TO_CART branch, and unknown codes do nothing.
     */
    fun process() {
        L.d(TAG, "jsProcess==>>()" + mMessage.toString())
        var jsonObject = JSONObject(mMessage).getJSONObject("data")
        when (jsonObject.getString("code").toUpperCase()) {
            "SHOW_SOCIAL" -> {
                val data = jsonObject.getJSONObject("data")
                val listType = object : TypeToken<ProductShareData>() {

                }.type
                try {
                    // A JSON null payload yields null and the share is skipped; parse errors and a
                    // host that is not an AppCompatActivity are caught and only logged.
                    var shareData = Gson().fromJson<Any>(data.toString(), listType) as ProductShareData?
                    if (shareData==null)return
                    ShareUtil.share(mActivity as AppCompatActivity, shareData)

                } catch (e: Exception) {
                    Log.d("CacheException", e.message)
                }
            }

            "ADD_TO_CART" -> {
                // The top-level "num" goes in the second argument with -1 in the first;
                // CHANGE_FAVORITE uses the reverse order and reads "num" from "params".
                EventBus.getDefault().post(MsgCountEvent(-1, jsonObject.getInt("num").toInt()))
                EventBus.getDefault().post(MessageEvent("Refresh_bag"))
                EventBus.getDefault().post(MessageEvent("reload_userinfo"))
            }
            "CHANGE_FAVORITE" -> {
                EventBus.getDefault().post(MsgCountEvent(jsonObject.getJSONObject("params").getInt("num"), -1))
            }

            "SELECT_LANG" -> {
            }

            "SET_LOADING_STATUS" -> {
                // toBoolean is true only for "true" in any letter case, so "false" or any other
                // text shows the WebView again when the network is available.
                if (!jsonObject.getString("status").toBoolean()) {
                    if (CommonUtil.isNetworkAvailable(mActivity)){
                        mWebView.post { mWebView.visibility = View.VISIBLE }
                    }
                }
            }
            "PAGE_BACK"->{
                // Instrumentation's synchronous key injection cannot run on the main thread, so
                // the back key down and up events are sent from a new thread.
                object: Thread() {
                    override fun run() {
                        try {
                            val inst = Instrumentation();
                            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        } catch (ex: Exception) {
                            L.e("Exception when onBack", ex.toString());
                        }
                    };
                }.start();
            }
            "MASK_SHOW_STATUS"->{
                // Showing the mask disables pull-to-refresh and hiding it re-enables it, but
                // nothing changes while a refresh is running; the !! requires a refresh layout.
                var mask= jsonObject.getString("status").toBoolean()
                var canSwipeRefresh = !mask
                mActivity.setPageMaskStatus(mask)

                if (!mActivity.mSwipeRefreshLayout!!.isRefreshing) {
                    mActivity.mSwipeRefreshLayout?.run {
                        post(Runnable {
                            mActivity.mSwipeRefreshLayout?.isEnabled = canSwipeRefresh
                        })
                    }

                }
            }

            "GET_APP_INFO"->{
                try{
                    // The reply carries this messageId. app_version is left out when the version
                    // lookup returns null, and any exception means no reply is sent.
                    var msgId = jsonObject.getString("messageId")
                    var map = mutableMapOf<String,Any?>()
                    map.put("device_id",DeviceInfo.DEVICE_ID)
                    map.put("gaid",DeviceInfo.DEVICE_GAID)
                    map.put("device_type",DeviceInfo.DEVICE_TYPE)
                    AppUtils.getVersionName(ContextUtil.appContext)?.run { map.put("app_version",this) }
                    response(msgId,map)
                }catch (ex:Exception){

                }
            }
            "SHOW_LOADING"->{
                // Starts the refresh indicator only if it is not already running; the cast
                // requires the layout to be a VVRefreshLayout.
                if (!mActivity.mSwipeRefreshLayout!!.isRefreshing) {
                    mActivity.mSwipeRefreshLayout?.run {
                        post(Runnable {
                            mActivity.mSwipeRefreshLayout?.isRefreshing = true
                            (mActivity.mSwipeRefreshLayout as VVRefreshLayout).setIntercept(true)
                        })
                    }

                }
            }
            "GO_TO_PATH"->{
                // Names other than these five are ignored; login and register open the same
                // activity, told apart by the "name" extra.
                when (jsonObject.getString("name")) {

                    "index"->{
                        var intent = Intent(mActivity, MainActivity::class.java)
                        intent.putExtra("TAG","tag_fragment_home_native")
                        mActivity.startActivity(intent)
                    }
                    "cart"->{
                        var intent = Intent(mActivity, CartActivity::class.java)
                        mActivity.startActivity(intent)
                    }
                    "favorite"->{
                        var intent = Intent(mActivity, FavoriteActivity::class.java)
                        mActivity.startActivity(intent)
                    }
                    "login"->{
                        var intent = Intent(mActivity, LoginRegisterActivity::class.java)
                        intent.putExtra("name","login")
                        mActivity.startActivity(intent)
                    }

                    "register"->{
                        var intent = Intent(mActivity, LoginRegisterActivity::class.java)
                        intent.putExtra("name","register")
                        mActivity.startActivity(intent)
                    }
                }
            }

            "USER_PROPERTY"->{
                //set custom user property
                var name = jsonObject.getString("name")
                var value = jsonObject.getString("value")
                var event = Analytics.getEvent()
                event.setUserProperty(name,value)
            }

            "START_SETTINGS_ACTIVITY"->{
                Intent()
            }

            "CAN_SWIPE_REFRESH"->{
                // Unlike MASK_SHOW_STATUS, this applies even during a refresh; the layout is
                // enabled only when status is "true" in any case.
                var flag = jsonObject.getString("status")
                mActivity.mSwipeRefreshLayout?.run {
                    post(Runnable {
                        mActivity.mSwipeRefreshLayout?.isEnabled = flag.toBoolean()
                    })
                }


            }
            "UPDATE_CART"->{
                //树立更新标志
                VVApplication.getInstance().mRefreshCart = true
                // The flag is set before posting, so subscribers that read it see the update.
                EventBus.getDefault().post(MessageEvent("Refresh_bag"))
                EventBus.getDefault().post(MessageEvent("Update_Bag"))
                EventBus.getDefault().post(MessageEvent("reload_userinfo"))
            }



            "PAY_SUCCESS" ->{
                if (mActivity is WebWithTitleBarActivity){
                    EventBus.getDefault().post(MessageEvent("showMenu"))
                }

            }

            "JUMP_TO_PRODUCT_DETAIL"->{
                var catId = jsonObject.getJSONObject("params").getString("goodsId");
                var color = jsonObject.getJSONObject("params").getString("color");
                jumpNativeProduct(catId,color)
            }

            "LOG_EVENT"->{

                // A missing name throws out of process. A missing or malformed "params", including
                // "items" that is neither an object nor an array, is logged and no event is sent.
                val name = jsonObject.getString("name");
                try {
                    val jsonParams = jsonObject.getJSONObject("params");
                    val bundle = jsonToEventBundle(jsonParams);
                    Analytics.push(name) {
                        EventData(bundle).done()
                    }
                } catch (e: JSONException) {
                    L.e(
                        "LOG_EVENT", "get params error")
                }
            }

            "WRITE_REVIEW_SUCCESS"->{
                // The reminder event fires only while the flag is set, and clearing it right after
                // stops it from firing again until the flag is set anew.
                if(PushHelperUtil.goodsEvaluating) {
                    Analytics.getEvent().push(EventData.eventType.PUSH_SIGN_REMINDER_GOODS_EVALUATION);
                    PushHelperUtil.goodsEvaluating=false;
                }
            }


        }
    }

    /**
     * Records the goods id in PushHelperUtil before opening the product page, where it arrives as
     * "cat_id" alongside "color".
     */
    fun jumpNativeProduct(catId: String, color: String) {
        PushHelperUtil.operationalPushGoodsId=catId;
        val intent = Intent(mActivity, ProductDetailActivity::class.java)
        intent.putExtra("cat_id", catId)
        intent.putExtra("color", color)
        mActivity.startActivity(intent)
    }
}
