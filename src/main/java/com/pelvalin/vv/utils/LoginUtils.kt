/*
 * Runs an action only for a logged-in user: setLoginListener stores a callback and a context in
 * static fields and checks at once, calling the callback and clearing both when logged in,
 * otherwise opening LoginRegisterActivity. A later listener replaces an earlier one.
 */
package com.pelvalin.vv.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import com.pelvalin.vv.ui.activity.LoginRegisterActivity

@SuppressLint("StaticFieldLeak")
/**
 * 跳转登录页面帮助类，执行流程，先判断是否处于登录状态，如果是直接调用登录回调；如果不是，则跳转登录页面
 */
object LoginUtils {


    /**
     * 监听登录回调接口
     */
    private var iLogin: ILogin? = null

    /**
     * 上下文
     */
    private var context: Context? = null

    /**
     * 是否登录
     * 跳转到登录注册页面
     */

    fun isLogin() {
        val loginStatus = AppUtils.getLoginStatus()
        if (loginStatus) {
            iLogin?.onlogin()
            // Cleared after the callback so it cannot run twice.
            clear()

        } else {
            // Here the listener and context stay stored until clear or a new setLoginListener, so
            // a later isLogin call after login can still fire the callback.
            context?.startActivity(Intent(context, LoginRegisterActivity::class.java))
        }
    }


    fun clear() {
        if (iLogin != null) {
            iLogin = null
        }
        if (context != null) {
            context = null
        }
    }

    /**
     * 调用完毕立即调用isLogin方法
     * 登录监听接口
     * context上下文
     */
    fun setLoginListener(listener: ILogin, context: Context) {
        iLogin = listener
        this.context = context
        isLogin()
    }


    interface ILogin {
        /**
         * 登录成功回调
         */
        fun onlogin()

    }
}
