/*
 * Sets up process-wide services when the app starts and holds shared session state: user, slogan,
 * cart count, language, country and currency lists, and function URLs. Other code reaches that
 * state through the static instance. The companion's instance and handler are set during
 * construction, before onCreate runs. onCreate then runs its initializers in a fixed order,
 * injects apiComponent through Dagger, and stores an FCM token if Play Services is available.
 * Helpers leave the app, send it to the background, or show a no-network dialog that closes from
 * its retry button only once the network is back.
 */
package com.pelvalin.vv

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Process
import android.provider.Settings
import android.support.multidex.MultiDex
import android.support.v4.app.Fragment
import android.util.Log
import android.view.KeyEvent
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.core.CrashlyticsCore
import com.facebook.FacebookSdk
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.pelvalin.base.framework.MApplication
import com.pelvalin.retrofit.RxRetrofitApp
import com.pelvalin.vv.base.constant.Key
import com.pelvalin.vv.bean.Countries
import com.pelvalin.vv.bean.Currencies
import com.pelvalin.vv.bean.FunctionUrlBean
import com.pelvalin.vv.bean.Languages
import com.pelvalin.vv.bean.Slogan
import com.pelvalin.vv.bean.UserInfoBean
import com.pelvalin.vv.crash.AndroidCrashHandler
import com.pelvalin.vv.di.component.ApiComponent
import com.pelvalin.vv.di.component.DaggerApiComponent
import com.pelvalin.vv.di.module.ApiModule
import com.pelvalin.vv.di.module.AppModule
import com.pelvalin.vv.expansion.initGaid
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.handle.PageLoadManager
import com.pelvalin.vv.mvp.contract.IWebView
import com.pelvalin.vv.utils.AppUtils
import com.pelvalin.vv.utils.CommonUtil
import com.pelvalin.vv.utils.ContextUtil
import com.pelvalin.vv.utils.CookieUpdateManager
import com.pelvalin.vv.utils.LocaleManager
import com.pelvalin.vv.utils.SPUtils
import io.fabric.sdk.android.Fabric
import javax.inject.Inject
import org.cchao.imagepreviewlib.ImagePreviewLoad
import org.cchao.imagepreviewlib.ImagePreviewLoadListener
import org.cchao.imagepreviewlib.ImagePreviewLoadTarget

class VVApplication : MApplication() {

    var cookie:String?=null

    var mUserInfo: UserInfoBean? = null
    var mSloganData: Slogan? = null

    /**
     * 购物车中的商品数量
     */
    var mBagItems: Int = 0

    var mRefreshCart: Boolean = false

    var mLanguages: Languages? = null
    var mCountries: Countries? = null
    var mCurrencies: Currencies? = null

    var mFunctionUrl: FunctionUrlBean? = null
    var mUserName: String = ""
    var mActivityLabel: String? = null

    private val TAG = "VVApplication"

    /**
     * Filled by the Dagger inject call in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apiComponent:ApiComponent
    /**
     * The property already generates a JVM getApiComponent(), so this function is renamed on the
     * JVM to avoid a signature clash.
     */
    @JvmName("apiComponentOf") fun getApiComponent() = apiComponent

    /**
     * Returns the companion handler, which the init block creates on the thread constructing the
     * application, so posts run on that thread's looper.
     */
    val mainHandler: Handler get() {
        return handler
    }

    companion object {
        lateinit var instance: VVApplication
        lateinit var handler: Handler
        /**
         * Holds the value of Process.myPid(), set in onCreate; stays 0 until then.
         */
        var mainThreadId = 0
        /**
         * Stays -1 until setFlags is called; nothing in this class reads it.
         */
        var flags=-1
        @JvmName("instanceOf") fun getInstance() = instance
        /**
         * Renamed on the JVM because the companion's flags property already generates
         * setFlags(int).
         */
        @JvmName("putFlags") fun setFlags(value: Int) { flags = value }
    }

    /**
     * Runs during construction, before attachBaseContext and onCreate, so instance and handler are
     * usable from the earliest callbacks.
     */
    init {
        instance = this
        handler = Handler()
    }

    override fun attachBaseContext(base: Context?) {

        super.attachBaseContext(base)
        // Installed here, before onCreate, so classes in secondary dex files can be loaded by the
        // initializers that follow.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        CookieUpdateManager.generateCookie(instance)
        ContextUtil.init(this)
        initSetting()
        Utils.init(this)
        FirebaseApp.initializeApp(this)
        RxRetrofitApp.init(this, false)  //必须调用初始化,第二个参数是否是Debug模式
        mainThreadId = Process.myPid()

        // Builds the component with an AppModule bound to this application and injects
        // apiComponent; code reading apiComponent must run after this line.
        DaggerApiComponent.builder().apiModule(ApiModule()).appModule(AppModule(this)).build().inject(this)

        PageLoadManager.initSonicEngine(instance)
        Analytics.getInstance().init(this)
        FacebookSdk.sdkInitialize(this)
        trackCrash()
        initGaid()
        initImagePreview()
        AndroidCrashHandler.init(this)

        // The token is fetched only when Play Services reports SUCCESS; otherwise nothing is
        // written under FCM_TOKEN.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            val fi = FirebaseInstanceId.getInstance()
            fi.instanceId.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    return@addOnCompleteListener
                }
                val result = task.result
                // The !! throws if a successful task has a null result.
                val token = result!!.token
                SPUtils.putString(Key.FCM_TOKEN, token)
            }

        }
    }

    /**
     * Registers one global loader for the image preview library; each preview request then loads
     * its URL through Glide, tied to the requesting fragment's lifecycle.
     */
    private fun initImagePreview() {
        ImagePreviewLoad.setImagePreviewLoadListener(object : ImagePreviewLoadListener {
            override fun load(
                fragment: Fragment, imageUrl: String,
                imagePreviewLoadTarget: ImagePreviewLoadTarget
            ) {
                val options = RequestOptions().apply {
                    // The target box has a 330:446 aspect ratio. For example, with a
                    // 1080-pixel-wide screen, 1080*446/330 = 1459 after integer division, and
                    // fitCenter scales the image to fit inside 1080x1459.
                    override(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth() * 446 / 330).fitCenter()
                    skipMemoryCache(false)
                    diskCacheStrategy(DiskCacheStrategy.ALL)
                }
                // On success the drawable is set on the preview's ImageView before onLoadSuccess
                // is signalled; on failure only onLoadFailure is signalled.
                Glide.with(fragment).load(imageUrl).apply(options).into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            Log.d("width-height", "${resource.intrinsicWidth}====${resource.intrinsicHeight}")
                            imagePreviewLoadTarget.imageView.setImageDrawable(resource)
                            imagePreviewLoadTarget.onLoadSuccess()
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            imagePreviewLoadTarget.onLoadFailure()
                        }

                    })
            }

        })
    }


    /**
     * Restores locale and catalogue settings from preferences, and is called from onCreate before
     * the network and analytics setup.
     */
    private fun initSetting() {

        //初始化用户偏好语言
        if (AppUtils.getUserLanguage() == "") {
            val localeLanguage = LocaleManager.getLocaleLanguage()
            if (localeLanguage.isNotEmpty() && AppConfig.sites.contains(localeLanguage)) {
                AppUtils.setUserLanguage(localeLanguage)
            }
        }
        val gson = Gson()
        // The language, country and currency lists are parsed from JSON cached in preferences and
        // may be null if that cache holds nothing parseable.
        mLanguages = gson.fromJson(SPUtils.getString(Key.LANGUAGE_LIST),Languages::class.java)
        mCountries = gson.fromJson(SPUtils.getString(Key.COUNTRY_LIST),Countries::class.java)
        mCurrencies = gson.fromJson(SPUtils.getString(Key.CURRENCY_LIST),Currencies::class.java)
        // Falls back to an empty string when either mCurrencies or its currencySymbol is null.
        currency = mCurrencies?.currencySymbol ?: ""
        ucid = SPUtils.getString(Key.USER_COUNTRY_UCID)
        ucid =  AppUtils.getUserCountryId()
        currency = currency
        // Read after the locale default above, so on a first run it can already hold the device
        // language.
        languageCode =  AppUtils.getUserLanguage()
    }

    /**
     * Enables Crashlytics and ties Fabric's debuggable flag to AppConfig.debug.
     */
    fun trackCrash() {
        val crashlyticsKit = Crashlytics.Builder()
            .core(CrashlyticsCore.Builder().disabled(false).build())
            .build()

        Fabric.with(
            Fabric.Builder(this)
                .kits(crashlyticsKit)
                .debuggable(AppConfig.debug)
                .build()
        )
    }


    /**
     * 获取主线程ID
     */
    fun getMainThreadId(): Int {
        return mainThreadId
    }


    /**
     * 退出程序
     */
    fun exitProcess() {
        // Kills the current process immediately, ending every activity and service in it.
        Process.killProcess(Process.myPid())
        System.exit(0)
    }

    /**
     * app退出到后台
     */
    fun runBackground() {
        // Opens the home screen rather than finishing anything, so the app's tasks stay alive in
        // the background.
        val intent = Intent()
        intent.action = Intent.ACTION_MAIN
        // add Category
        intent.addCategory(Intent.CATEGORY_HOME)
        // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on the application
        // context, not on an activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    /**
     * 获取所选国家国家对应的国际代码(包涵国家的国际代码)
     */
    fun getSelectedCountryCodeValue(): String = "US"

    /**
     * 获取货币符号
     */
    fun getSelectedCurrency(): String ="USD"


    fun getSelectedCurrencyValue(): String ="USD"

    /**
     * The retry listener set on the builder is empty. After show(), getButton is non-null and its
     * click listener is replaced, so retry no longer auto-dismisses and closes the dialog only
     * when the network is available.
     */
    fun showNetNotAvaribleDlg(
        activity: Activity,
        context: Context
    ) {
        // Declared before creation so the listeners below can capture it and call dismiss on it
        // later.
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(context.getString(R.string.no_internet_connection))
            .setMessage(context.getString(R.string.network_error_occured))
            .setPositiveButton(context.getString(R.string.retry).toUpperCase(),
                DialogInterface.OnClickListener { dialog, which -> })
        dialog = builder.create()

        // Outside touches are ignored, but the back key can still cancel the dialog.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setCancelable(true)
        // netDlgKeyListener returns false, so every key keeps its default handling, including back
        // cancelling the dialog.
        dialog!!.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
            netDlgKeyListener(dialog!!,activity, keyCode, event)
        })
        dialog!!.show()
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.DKGRAY)
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(View.OnClickListener { v ->
            if (CommonUtil.isNetworkAvailable(activity)) {
                dialog!!.dismiss()
            }
        })
    }

    /**
     * Same dialog as above, plus two steps: retry with a working network first asks the web view
     * to reload the page, then dismisses.
     */
    fun showNetNotAvaribleDlg(
        activity: Activity,
        context: Context,
        view: IWebView?
    ) {
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(context.getString(R.string.no_internet_connection))
            .setMessage(context.getString(R.string.network_error_occured))
            .setPositiveButton(context.getString(R.string.retry).toUpperCase(),
                DialogInterface.OnClickListener { dialog, which -> })
        dialog = builder.create()

        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setCancelable(true)
        dialog!!.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
            netDlgKeyListener(dialog!!,activity, keyCode, event)
        })
        dialog!!.show()
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.DKGRAY)
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(View.OnClickListener { v ->
            if (CommonUtil.isNetworkAvailable(activity)) {
                view?.onPageReload()
                dialog!!.dismiss()
            }
        })

        // Any dismissal while the network is still down finishes the activity, for example when
        // the user cancels with back; after a successful retry the activity stays.
        dialog!!.setOnDismissListener {
            if (!CommonUtil.isNetworkAvailable(activity)){
                activity.finish()
            }
        }
    }


    /**
     * The lint suppression is placed on the getter; ANDROID_ID is read from secure settings again
     * on every access.
     */
    @get:SuppressLint("HardwareIds")
    val deviceId_2: String get() {
        val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        return androidId
    }

    /**
     * Always returns false, so no key event is consumed by the network dialogs.
     */
    private fun netDlgKeyListener(
        dialog: AlertDialog,
        context: Context,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        return false
    }
}
