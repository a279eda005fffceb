/*
 * Handles one JSON message sent from a web page to the app. process() parses the message's "data"
 * object and branches on its "code" string to press back, post EventBus events, change the
 * fragment's swipe-refresh and mask state, open native activities, or pass values to Analytics.
 * Replies travel the other way: execJs and response wrap a payload in a map keyed by "handlerName"
 * or "messageId", and _exec serializes it with Gson and calls
 * window.VVJSBridge.handleMessageFromApp inside the WebView. The fragment and WebView belong to
 * the page that created this object. Most view changes are posted to their view's queue rather
 * than made directly.
 */
package com.pelvalin.vv.presenter

import android.app.Instrumentation
import android.os.Bundle
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import com.google.gson.Gson
import com.pelvalin.vv.MainActivity
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.base.BaseWebFragment
import com.pelvalin.vv.base.constant.DeviceInfo
import com.pelvalin.vv.base.constant.Js
import com.pelvalin.vv.bean.MsgCountEvent
import com.pelvalin.vv.bean.event.MessageEvent
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.ui.activity.CartActivity
import com.pelvalin.vv.ui.activity.FavoriteActivity
import com.pelvalin.vv.ui.activity.LoginRegisterActivity
import com.pelvalin.vv.ui.activity.ProductDetailActivity
import com.pelvalin.vv.utils.AppUtils
import com.pelvalin.vv.utils.CommonUtil
import com.pelvalin.vv.utils.ContextUtil
import com.pelvalin.vv.utils.L
import com.pelvalin.vv.utils.PushHelperUtil
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * Each instance holds one message: process always reads the text given here, while execJs and
 * response can be called any number of times.
 */
class JSMessageProcessForFragment(message: String, private val mFragment: BaseWebFragment, private val mWebView: WebView) {

    private val TAG = "JSMessageProcessForFragment"

    /**
     * Raw JSON text; it must contain a "data" object with a "code" string, or process throws
     * JSONException before any branch runs.
     */
    private var mMessage: String = message

    @Throws(JSONException::class)
    private fun jsonToEventBundle(params: JSONObject): Bundle {
        val paramBundle = Bundle()
        for (key in params.keys()) {
            if (key == EventData.param.ITEMS) {
                // getJSONObject throws JSONException when items is an array, which sends control
                // to the catch below; if items is neither an object nor an array, getJSONArray
                // throws there too and the exception leaves this method.
                try { // items given as a single JSONObject
                    val itemObject = params.getJSONObject(key)
                    val singleItemBundle = Bundle()
                    for (itemKey in itemObject.keys()) {
                        singleItemBundle.putString(itemKey, itemObject[itemKey].toString())
                    }
                    paramBundle.putBundle(key, singleItemBundle)
                } catch (e: JSONException) { // items given as a JSONArray
                    val itemsJsonArray = params.getJSONArray(key)
                    val items = ArrayList<Bundle>()
                    for (i in 0 until itemsJsonArray.length()) {
                        val itemObject = itemsJsonArray.getJSONObject(i)
                        val singleItemBundle = Bundle()
                        for (itemKey in itemObject.keys()) {
                            singleItemBundle.putString(itemKey, itemObject[itemKey].toString())
                        }
                        items.add(singleItemBundle)
                    }
                    // A Bundle is Parcelable, so the item Bundles can be stored as a parcelable
                    // list under the same key.
                    paramBundle.putParcelableArrayList(key, items)
                }
            } else {
                paramBundle.putString(key, params[key].toString())
            }
        }
        return paramBundle
    }

    /**
     * 给JS回传数据
     */
    fun _exec(message: Map<String, Any>) {
        val jsonMsg = Gson().toJson(message).replace("\\", "\\\\").replace("%", "\\u0025")
        // String.format fills the '%s' placeholder with the escaped JSON; jsonMsg is passed only
        // as an argument, never as the format string.
        val JS_RETURN = Js.JAVA_SCRIPT + "window.VVJSBridge.handleMessageFromApp('%s')"

        L.d(TAG, "jsProcess==>>()$jsonMsg")

        // Posting runs loadUrl on the WebView's own thread, so _exec can be called from any
        // thread.
        mWebView.post {
            mWebView.loadUrl(String.format(JS_RETURN, jsonMsg))
        }
    }

    /**
     * Calls a named page handler without a pending request; when data is null an empty map is
     * sent, so execJs("x") yields {"handlerName":"x","data":{}} and the page always receives a
     * data field.
     */
    fun execJs(name: String, data: Map<String, Any>? = null) {
        val response = mutableMapOf<String, Any>()
        if (data != null) {
            response.put("handlerName", name)
            response.put("data", data)
        } else {
            response.put("handlerName", name)
            response.put("data", mutableMapOf<String, Any>())
        }
        _exec(response)
    }

    /**
     * Replies to a request the page made, echoing the messageId the page sent, as the GET_APP_INFO
     * branch does.
     */
    fun response(messageId: String, data: Map<String, Any>? = null) {
        val response = mutableMapOf<String, Any>()
        if (data != null) {
            response.put("messageId", messageId)
            response.put("data", data)
        } else {
            response.put("messageId", messageId)
            response.put("data", mutableMapOf<String, Any>())
        }
        _exec(response)
    }

    @Throws(JSONException::class)
    fun process() {
        L.d(TAG, "jsProcess==>>()$mMessage")
        // Any code not listed below matches no branch and does nothing.
        val messageData = JSONObject(mMessage).getJSONObject("data")
        when (messageData.getString("code")) {
            "PAGE_BACK" -> object : Thread() {
                override fun run() {
                    try {
                        val instrumentation = Instrumentation()
                        instrumentation.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK)
                    } catch (e: Exception) {
                        L.e("Exception when onBack", e.toString())
                    }

                }
            }.start()
            "UPDATE_CART" -> {
                // Only sets the flag; the refresh itself depends on whatever reads mRefreshCart.
                VVApplication.instance.mRefreshCart = true
            }
            "ADD_TO_CART" -> {
                // Here num is read from the top level of data and goes into MsgCountEvent's second
                // argument, with -1 in the first; CHANGE_FAVORITE reverses both the position and
                // reads num from params.
                val num = messageData.getInt("num")
                val msgCountEvent = MsgCountEvent(-1, num)
                EventBus.getDefault().post(msgCountEvent)
                EventBus.getDefault().post(MessageEvent("Refresh_bag"))
                EventBus.getDefault().post(MessageEvent("Refresh_Favorite"))
            }
            "CHANGE_FAVORITE" -> {
                val num = messageData.getJSONObject("params").getInt("num")
                val msgCountEvent = MsgCountEvent(num, -1)
                EventBus.getDefault().post(msgCountEvent)
                EventBus.getDefault().post(MessageEvent("Refresh_Bag_From_Js"))
            }
            "JUMP_TO_PRODUCT_DETAIL" -> {
                // Both goodsId and color must be present in params, or getString throws and no
                // screen opens.
                val goodsId = messageData.getJSONObject("params").getString("goodsId")
                val color = messageData.getJSONObject("params").getString("color")
                jumpNativeProduct(goodsId, color)
            }
            "CAN_SWIPE_REFRESH" -> {
                // toBoolean gives true only for "true" (any case), so any other status disables
                // swipe refresh; the whole change is skipped while the layout reports loading, and
                // a null layout throws at the !! check.
                val status = messageData.getString("status")
                if (!mFragment.mSwipeRefreshLayout!!.isLoading()) {
                    mFragment.mSwipeRefreshLayout?.let {
                        it.post(Runnable {
                            mFragment.mSwipeRefreshLayout?.let {
                                mFragment.mSwipeRefreshLayout!!.setEnabled(status.toBoolean())
                            }
                        })
                    }
                }
            }
            "MASK_SHOW_STATUS" -> {
                val status = messageData.getString("status")
                val showJsMask = status.toBoolean()
                // The mask and swipe refresh are opposites: status "true" shows the mask and
                // disables pulling to refresh.
                val canSwipeRefresh = !showJsMask
                mFragment.setPageMaskStatus(showJsMask)
                if (!mFragment.mSwipeRefreshLayout!!.isLoading()) {
                    mFragment.mSwipeRefreshLayout?.let {
                        it.post(Runnable {
                            mFragment.mSwipeRefreshLayout?.let {
                                mFragment.mSwipeRefreshLayout!!.setEnabled(canSwipeRefresh)
                            }
                        })
                    }
                }
            }
            "GO_TO_PATH" -> {
                val pathName = messageData.getString("name")
                // Returns from process when the fragment has no activity; a name matching no
                // branch below opens nothing.
                mFragment.activity ?: return
                when (pathName) {
                    "register" -> {
                        val intentRegister = Intent(mFragment.activity, LoginRegisterActivity::class.java)
                        intentRegister.putExtra("name", "register")
                        mFragment.activity?.let { it.startActivity(intentRegister) }
                    }
                    "login" -> {
                        val intentLogin = Intent(mFragment.activity, LoginRegisterActivity::class.java)
                        intentLogin.putExtra("name", "login")
                        mFragment.activity?.let { it.startActivity(intentLogin) }
                    }
                    "cart" -> {
                        val intent = Intent(mFragment.activity, CartActivity::class.java)
                        mFragment.activity?.let { it.startActivity(intent) }
                    }
                    "index" -> {
                        val intent = Intent(mFragment.activity, MainActivity::class.java)
                        // MainActivity receives "tag_fragment_home_native" under the "TAG" extra.
                        intent.putExtra("TAG", "tag_fragment_home_native")
                        mFragment.activity?.let { it.startActivity(intent) }
                    }
                    "favorite" -> {
                        val intent = Intent(mFragment.activity, FavoriteActivity::class.java)
                        mFragment.activity?.let { it.startActivity(intent) }
                    }
                }
            }
            "SET_LOADING_STATUS" -> {
                val status = messageData.getString("status")
                mFragment.mSwipeRefreshLayout?.let {
                    it.post {
                        // Any status other than "true" ends loading instead of starting an
                        // automatic refresh.
                        when (status.toBoolean()) {
                            true -> {
                                mFragment.mSwipeRefreshLayout?.onAutoRefresh()
                            }
                            false -> {
                                mFragment.mSwipeRefreshLayout?.onFinishLoading()
                            }
                        }
                    }
                }
                // Only after loading ends, and only while the network is available, is the WebView
                // made visible; mContext must be non-null here.
                if (!status.toBoolean()) {
                    if (CommonUtil.isNetworkAvailable(mFragment.mContext!!)) {
                        mWebView.post { mWebView.visibility = View.VISIBLE }
                    }
                }
            }
            "USER_PROPERTY" -> {
                val name = messageData.getString("name")
                val value = messageData.getString("value")
                // Both name and value must be strings in data; a missing one throws out of
                // process.
                Analytics.event.setUserProperty(name, value)
            }
            "GET_APP_INFO" -> {
                try {
                    // A missing messageId, or any other exception in this branch, ends it without
                    // sending a reply.
                    val messageId = messageData.getString("messageId")
                    val response = mutableMapOf<String, Any>()
                    response.put("device_id", DeviceInfo.DEVICE_ID)
                    response.put("gaid", DeviceInfo.DEVICE_GAID)
                    response.put("device_type", DeviceInfo.DEVICE_TYPE)
                    val appVersion = AppUtils.getVersionName(ContextUtil.appContext)
                    // app_version is added only when a version name was found, so the page must
                    // accept a reply without it.
                    appVersion?.let { response.put("app_version", it) }
                    response(messageId, response)
                } catch (e: Exception) {

                }
            }
            "START_SETTINGS_ACTIVITY" -> {
                Intent()
            }
            "LOG_EVENT" -> {
                // name is read outside the try, so a missing name throws out of process, while
                // errors in params or items are caught below and the event is not pushed.
                val eventName = messageData.getString("name")
                try {
                    val params = messageData.getJSONObject("params")
                    val paramBundle = jsonToEventBundle(params)
                    Analytics.push(eventName) {
                        EventData(paramBundle).done()
                    }
                } catch (e: JSONException) {
                    L.e("LOG_EVENT", "get params error")
                }
            }
            "SELECT_LANG" -> if (messageData.getString("code") == "SELECT_LANG") {
            }
        }
    }

    /**
     * Public, so it can be called directly as well as from the JUMP_TO_PRODUCT_DETAIL branch;
     * catId is handed to PushHelperUtil before the activity check, so it is recorded even when no
     * screen opens, and it is sent to ProductDetailActivity under the "cat_id" extra.
     */
    fun jumpNativeProduct(catId: String, color: String) {
        PushHelperUtil.setOperationalPushGoodsId(catId)
        val p_id = catId
        mFragment.activity ?: return
        val intent = Intent(mFragment.activity, ProductDetailActivity::class.java)
        intent.putExtra("cat_id", p_id)
        intent.putExtra("color", color)
        mFragment.activity?.startActivity(intent)
    }

}
