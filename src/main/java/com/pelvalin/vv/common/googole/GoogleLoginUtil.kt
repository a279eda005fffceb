/*
 * Drives Google sign-in and sign-out for one activity and reports each outcome through
 * GoogleSignListener. The init block builds a GoogleApiClient that asks for the account email, the
 * Drive app-data scope and a server auth code. signIn opens Google's account picker with
 * requestCode. The caller must then pass the returned GoogleSignInResult to handleSignInResult. On
 * success, that method fetches an OAuth token off the main thread, saves it, and notifies the
 * listener. A listener set with setGoogleSignListener must be in place before results arrive, or
 * the outcome is dropped.
 */
package com.pelvalin.vv.common.googole

import android.support.v4.app.FragmentActivity
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.pelvalin.vv.R
import com.pelvalin.vv.utils.L
import com.pelvalin.vv.utils.SPUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 谷歌登录帮助类
 */
class GoogleLoginUtil(private val activity: FragmentActivity, var listener: GoogleApiClient.OnConnectionFailedListener) {

    /**
     * The activity's result handler must compare against this value, so change it before calling
     * signIn, not after.
     */
    var requestCode = 10
    /**
     * Every callback uses a safe call, so while this is null, outcomes are ignored without error.
     */
    private var googleSignListener: GoogleSignListener? = null

    fun setGoogleSignListener(googleSignListener: GoogleSignListener) {
        this.googleSignListener = googleSignListener
    }

    /**
     * 谷歌登录接口
     */
    interface GoogleSignListener {

        fun googleLoginSuccess()

        fun googleLoginFail()

        fun googleLogoutSuccess()

        fun googleLogoutFail()
    }

    //创建GoogleApiClient 实例
    var mGoogleApiClient: GoogleApiClient

    /**
     * enableAutoManage ties the client's connect and disconnect to the activity's lifecycle, and
     * connection failures go to listener.
     */
    init {
        //谷歌的登入信息使用 GoogleSignInOptions完成配置
        val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()                                                                    //用于确认登录的账号信息
                .requestScopes(Scope("https://www.googleapis.com/auth/drive.appdata"))             //访问Google Drive应用数据
                .requestServerAuthCode(activity.getString(R.string.google_server_client_id))    //请求后台授权
                .build()

        mGoogleApiClient = GoogleApiClient.Builder(activity)
                .enableAutoManage(activity, listener)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build()
    }

    /**
     * 登入时，跳出选择Google帐号的选单
     */
    fun signIn() {
        //Client再透过Google Signin API来完成身份认证，并且得到用户授权访问他们的资料
        val signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient)
        // The picker's result comes back to the activity's onActivityResult under requestCode, not
        // to this class.
        activity.startActivityForResult(signInIntent, requestCode)
    }

    fun signOut() {
        // Sign-out is asynchronous, so the listener hears about it only when the result callback
        // fires.
        Auth.GoogleSignInApi.signOut(mGoogleApiClient)
                .setResultCallback(object : ResultCallback<Status> {
                    override fun onResult(status: Status) {
                        if (status.isSuccess)
                            googleSignListener?.googleLogoutSuccess()
                        else
                            googleSignListener?.googleLogoutFail()
                    }
                })
    }

    //处理登录返回的结果
    fun handleSignInResult(result: GoogleSignInResult) {
        // An unsuccessful result is reported at once, and no token request is made.
        if (!result.isSuccess) {
            googleSignListener?.googleLoginFail()
            return
        }
        val acct = result.signInAccount
        if (acct != null) {
            // getToken blocks, so it runs on the io scheduler and the result is switched back to
            // the main thread. Any exception it throws goes to googleLoginFail.
            Observable.just(acct.account)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map { GoogleAuthUtil.getToken(activity, it, "oauth2:https://www.googleapis.com/auth/plus.login") }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        L.e("Google登录成功", "token received")
                        // The token is stored before googleLoginSuccess is called, so the listener
                        // can already read "g_token".
                        SPUtils.putString("g_token", it)
                        googleSignListener?.googleLoginSuccess()
                    }, { googleSignListener?.googleLoginFail() })
        }
    }
}
