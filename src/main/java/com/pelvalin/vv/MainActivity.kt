/*
 * Hosts the main screen: a bottom radio group picks a tab, and each check change hides every tab
 * fragment, then shows or creates the one for curTag in a single transaction. Other entry points
 * use the same path, because launch() and onNewIntent pass a tag to launchFragment, which only
 * ticks a radio button and lets the listener switch. EventBus subscribers update the bag badge,
 * rebuild HttpManager's base URLs, restart the activity, show download progress and start an APK
 * install. Push payloads arrive as JSON in the KEY_PUSH extra and wait behind a login when the
 * user is logged out.
 */
package com.pelvalin.vv

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.support.v4.content.FileProvider
import android.text.TextUtils
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import butterknife.ButterKnife

import com.pelvalin.base.utils.JsonUtils
import com.pelvalin.retrofit.RedirectUrlEvent
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.base.VVContextWrapper
import com.pelvalin.vv.base.constant.Host
import com.pelvalin.vv.base.constant.Key
import com.pelvalin.vv.base.constant.Page
import com.pelvalin.vv.base.manager.UpdateManager
import com.pelvalin.vv.bean.MessageBean
import com.pelvalin.vv.bean.MsgCountEvent
import com.pelvalin.vv.bean.event.InstallEvent
import com.pelvalin.vv.bean.event.MessageEvent
import com.pelvalin.vv.bean.event.ProgressEvent
import com.pelvalin.vv.bean.event.ReloadEvent
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.handle.URLManager
import com.pelvalin.vv.ui.activity.LoginRegisterActivity
import com.pelvalin.vv.ui.activity.SplashActivity
import com.pelvalin.vv.ui.fragment.AccountFragment
import com.pelvalin.vv.ui.fragment.BagFragment
import com.pelvalin.vv.ui.fragment.CategoryFragment
import com.pelvalin.vv.ui.fragment.FavoriteListFragment
import com.pelvalin.vv.ui.fragment.HomeNativeFragment
import com.pelvalin.vv.ui.widget.ProgressDialog
import com.pelvalin.vv.utils.AppUtils
import com.pelvalin.vv.utils.L
import com.pelvalin.vv.utils.Once
import com.pelvalin.vv.utils.PushHelperUtil
import com.pelvalin.vv.utils.SPUtils

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : PBaseActivity() {

    val TAG = "MainActivity"

    private var progressDlg: ProgressDialog? = null
    private var apkFile: File? = null
    /**
     * Time in milliseconds of the last back press on the home tab that showed the exit toast; it
     * starts at 0, so the first press always exceeds the 2000 ms window.
     */
    private var firstTime: Long = 0
    /**
     * Set when a push could not be opened because the user was logged out; receiveMessage checks
     * it after a "LoginOk" event to resume the push.
     */
    private var needProcessPush: Boolean = false

    /**
     * Both are assigned only in switchFragment, so the fragment lookup in onNewIntent needs a tab
     * switch to have run first.
     */
    private lateinit var ft: FragmentTransaction
    private lateinit var fm: FragmentManager

    /**
     * Written by the radio listener and read by createFragment, showCurrentFragment and
     * onBackPressed.
     */
    var curTag = TAG_FRAGMENT_HOME


    override fun useDefaultToolBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        VVApplication.setFlags(1)
        super.onCreate(savedInstanceState)
        //deep link
        Analytics.aFTracker.sendDeepLinkData(this)

    }

    override fun initLayout() {
        setContentView(R.layout.activity_main)
        ButterKnife.bind(this)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun initView() {
        setBaseUrl()
        setRadioGroup()
        // curTag starts as the home tag, so this checks the home button and the listener builds
        // the first fragment; if that button is already checked, no change event fires.
        launchFragment(curTag)
    }

    fun setBaseUrl() {
        var baseUrl = Host.HTTPS

        // Devices at API 19 or lower get Host.HTTP instead of Host.HTTPS.
        val version = Build.VERSION.SDK_INT
        if (version <= 19) {
            baseUrl = Host.HTTP
        }

        // BASE_URL is base + Page.HOME + "/" + user language + "/", so language "en" ends in
        // "/en/"; BASE_APP_URL has no language part. URLManager receives the new BASE_URL.
        HttpManager.BASE_URL = (baseUrl + Page.HOME + langSuffix).trimEnd(*charArrayOf()) + "/"
        HttpManager.BASE_APP_URL = (baseUrl + Page.APP_URL).trimEnd(*charArrayOf()) + "/"
        URLManager.handleBaseAppUrl(HttpManager.BASE_URL)
    }

    val langSuffix: String
        get() = "/" + AppUtils.getUserLanguage()

    override fun protectApp() {
        startActivity(Intent(this, SplashActivity::class.java))
        finish()
    }

    override fun initData() {
        //版本更新
        Once.once("UPDATE_SHOWED", {
            checkUpdate()
        })
        notifyBadge()
        if (intent.getStringExtra(KEY_PUSH) != null) {
            processPushIntent()
        }
    }

    private fun checkUpdate() {
        //更新
        UpdateManager(this)
                .check()
    }


    override fun initEvent() {
        setCheckNetWork(false)
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Must come before processPushIntent, which reads intent, so it parses the new extras
        // rather than those the activity was created with.
        setIntent(intent)

        if (intent == null) throw NullPointerException()

        // Precedence: a push payload wins over a TAG extra, and a TAG extra wins over forwarding
        // the intent to the home fragment.
        if (intent.getStringExtra(KEY_PUSH) != null) {
            processPushIntent()
            return
        }

        val state = intent.getStringExtra("TAG")
        if (state != null) {
            launchFragment(state)
            return
        }

        // Only the first HomeNativeFragment gets the intent; the return inside forEach leaves
        // onNewIntent after it.
        val fragments = fm.fragments
        fragments.filterNotNull().filter { it is HomeNativeFragment }
                .forEach {
                    (it as HomeNativeFragment).onNewIntent(intent)
                    return
                }
    }

    companion object {
        const val TAG_FRAGMENT_HOME = "tag_fragment_home_native"
        const val TAG_FRAGMENT_CATEGORY = "tag_fragment_category"
        const val TAG_FRAGMENT_FAVORITE = "tag_fragment_favorite"
        const val TAG_FRAGMENT_BAG = "tag_fragment_bag"
        const val TAG_FRAGMENT_ACCOUNT = "tag_fragment_account"
        const val KEY_PUSH = "key_push"
        const val GET_UNKNOWN_APP_SOURCES = 10081
        const val INSTALL_PACKAGES_REQUESTCODE = 10091

        /**
         * The TAG extra is read only in onNewIntent; a newly created instance starts on the home
         * tab.
         */
        fun launch(context: Context, tag: String) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("TAG", tag)
            context.startActivity(intent)
        }

        /**
         * Builds the intent without starting it; NEW_TASK and CLEAR_TOP are added only while the
         * app is in the background. The bean travels as JSON and processPushIntent parses it back.
         */
        fun launchPush(context: Context, bean: MessageBean): Intent {
            val intent = Intent(context, MainActivity::class.java)
            if (AppUtils.isAppInBackground(context)) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

            }
            intent.putExtra(KEY_PUSH, JsonUtils.toJson(bean))
            return intent
        }
    }

    // 消息数量更新了
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMsgCount(message: MsgCountEvent) {
        // A cartCount of -1 or lower keeps the stored count and only redraws; 3 is stored in the
        // application and in prefs, and the badge shows "3". Other subscribers then get
        // "refresh_corner_mark".
        if (message.cartCount > -1) {
            VVApplication.instance.mBagItems = message.cartCount
            SPUtils.putInt(Key.BAG_COUNT, message.cartCount)
        }
        notifyBadge()
        EventBus.getDefault().post(MessageEvent("refresh_corner_mark"))
    }

    // 重新加载app
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reLoadActivity(message: ReloadEvent) {
        // Finishes this instance and starts a new one with NEW_TASK and CLEAR_TASK, so the task is
        // cleared and initView and initData run again.
        finish()
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    // 收到消息事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMessage(event: MessageEvent) {
        // Resumes only when an earlier processPushIntent left needProcessPush set.
        if (event.message == "LoginOk" && needProcessPush) {
            processPushIntent()
        }
    }

    // 重定向链接
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun redirectUrl(message: RedirectUrlEvent) {
        // Any non-empty redirect URL triggers a rebuild from the Host constants; the redirect URL
        // itself is not used here.
        if (!TextUtils.isEmpty(message.redirectUrl)) {
            setBaseUrl()
        }
    }

    private fun resetToolBar() {

    }

    private fun setRadioGroup() {
        findViewById<RadioGroup>(R.id.home_navi_container)
                .setOnCheckedChangeListener { _, checkId ->
                    when (checkId) {
                        R.id.home_navi_rb_home -> {
                            curTag = TAG_FRAGMENT_HOME
                            Analytics.event.push(EventData.eventType.PAGE_HOME)
                            setAndroidNativeLightStatusBar(false)
                        }
                        R.id.home_navi_rb_category -> {
                            curTag = TAG_FRAGMENT_CATEGORY
                            Analytics.event.push(EventData.eventType.PAGE_CATEGORY)
                            setAndroidNativeLightStatusBar(true)
                        }
                        R.id.home_navi_rb_cart -> {
                            curTag = TAG_FRAGMENT_BAG
                            Analytics.event.push(EventData.eventType.PAGE_BAG)
                            setAndroidNativeLightStatusBar(true)
                        }
                        R.id.home_navi_rb_account -> {
                            curTag = TAG_FRAGMENT_ACCOUNT
                            Analytics.event.push(EventData.eventType.PAGE_ACCOUNT)
                            setAndroidNativeLightStatusBar(true)
                        }
                    }
                    resetToolBar()
                    switchFragment()
                }
    }


    private fun switchFragment() {
        fm = supportFragmentManager
        // A new transaction per switch; commitAllowingStateLoss does not throw after state is
        // saved, but the change may be lost on restore.
        ft = fm.beginTransaction()
        resetFragments(fm, ft)
        showCurrentFragment(fm, ft)
        ft.commitAllowingStateLoss()
    }

    private fun resetFragments(fm: FragmentManager, ft: FragmentTransaction) {
        val fragments = fm.fragments
        fragments.filterNotNull().forEach {
            // Only these five types are hidden; any other fragment keeps its visibility.
            if (it is HomeNativeFragment
                    || it is CategoryFragment
                    || it is FavoriteListFragment
                    || it is BagFragment
                    || it is AccountFragment) {
                ft.hide(it)
            }
        }
    }


    private fun showCurrentFragment(fm: FragmentManager, ft: FragmentTransaction) {
        // Finds the fragment by the tag given at add time, so each tab is created once and reused.
        var fragment: Fragment? = fm.findFragmentByTag(curTag)

        if (fragment != null) {
            ft.show(fragment)
        } else {
            fragment = createFragment()
            ft.add(R.id.main_content, fragment!!, curTag)
        }
        // Only the shown fragment gets userVisibleHint set; hidden ones keep their current value.
        fragment.userVisibleHint = true
    }


    /**
     * Maps the four radio tabs' tags to new instances; any other tag yields null.
     */
    private fun createFragment(): Fragment? = when (curTag) {
        TAG_FRAGMENT_HOME -> HomeNativeFragment.newInstance()
        TAG_FRAGMENT_CATEGORY -> CategoryFragment.newInstance()
        TAG_FRAGMENT_BAG -> BagFragment.newInstance()
        TAG_FRAGMENT_ACCOUNT -> AccountFragment.newInstance()
        else -> null
    }

    private fun launchFragment(tag: String) {
        when (tag) {
            // Setting isChecked fires the group listener only when the checked state changes, so
            // launching the current tab does nothing; unknown tags are ignored.
            TAG_FRAGMENT_HOME -> findViewById<RadioButton>(R.id.home_navi_rb_home).isChecked = true
            TAG_FRAGMENT_CATEGORY -> findViewById<RadioButton>(R.id.home_navi_rb_category).isChecked = true
            TAG_FRAGMENT_BAG -> findViewById<RadioButton>(R.id.home_navi_rb_cart).isChecked = true
            TAG_FRAGMENT_ACCOUNT -> findViewById<RadioButton>(R.id.home_navi_rb_account).isChecked = true
            else -> {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = false)
    fun onMessageEvent(event: ProgressEvent) {
        L.d(TAG, "onMessageEvent:" + event.progress)
        // The dialog is created and shown on the first progress event and reused for every later
        // one.
        if (progressDlg == null) {
            L.d(TAG, "ProgressDialog init")
            progressDlg = ProgressDialog(this)
            progressDlg!!.show()
            progressDlg!!.setCanceledOnTouchOutside(false)
        }
        L.d(TAG, "Home Current Thread:" + Thread.currentThread().id)
        L.d(TAG, "onMessageEvent After:" + event.progress)
        progressDlg!!.setProgress(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = false)
    fun onMessageEvent(event: InstallEvent) {
        val filePath = event.filePath
        // installApk dereferences apkFile with !!, so this event must set it before any install
        // attempt.
        apkFile = File(filePath)
        checkIsAndroidO()
    }

    private fun notifyBadge() {
        // A count of 0 hides the badge, 150 shows "99+" and 7 shows "7".
        val i = SPUtils.getInt(Key.BAG_COUNT)
        val tvBagCount = findViewById<TextView>(R.id.tv_bag_count)
        if (i < 1) {
            tvBagCount.visibility = View.GONE
        } else if (i > 99) {
            tvBagCount.text = "99+"
            tvBagCount.visibility = View.VISIBLE
        } else {
            tvBagCount.text = i.toString()
            tvBagCount.visibility = View.VISIBLE
        }
    }

    /**
     * 安装 apk
     */
    fun installApk() {
        L.d(TAG, "install apk path:" + apkFile!!.absolutePath)

        val intent = Intent(Intent.ACTION_VIEW)
        // API 24 and up passes a FileProvider content URI with a read grant; older versions pass a
        // file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            L.d(TAG, " VERSION_CODES NOT Grant!!")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val uriForFile = FileProvider.getUriForFile(this, "com.pelvalin.vv.fileProvider", apkFile!!)
            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    }

    private fun checkIsAndroidO() {
        // On Android O and later, installing needs the unknown-sources permission. Without it, the
        // request goes through onRequestPermissionsResult, then the settings screen, then
        // onActivityResult, which calls this again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (packageManager.canRequestPackageInstalls()) {
                installApk()
            } else {
                //请求安装未知应用来源的权限
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.REQUEST_INSTALL_PACKAGES), INSTALL_PACKAGES_REQUESTCODE)
            }
        } else {
            installApk()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            INSTALL_PACKAGES_REQUESTCODE
            -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                installApk()
            } else {
                val installAllowIntent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                startActivityForResult(installAllowIntent, GET_UNKNOWN_APP_SOURCES)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Rechecks regardless of resultCode, so the install proceeds once the permission is
        // allowed.
        if (requestCode == GET_UNKNOWN_APP_SOURCES) {
            checkIsAndroidO()
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped with the user's language before the activity uses it, so its
        // resources come from that language.
        super.attachBaseContext(VVContextWrapper.wrap(newBase, AppUtils.getUserLanguage()))
    }

    override fun onBackPressed() {
        // Back on any tab other than home switches to home instead of leaving.
        when (curTag) {
            TAG_FRAGMENT_HOME -> {
                val secondTime = System.currentTimeMillis()
                //如果两次按键时间间隔大于2秒，则不退出
                if (secondTime - firstTime > 2000) {
                    Toast.makeText(this, resources.getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT).show()
                    firstTime = secondTime
                    //更新firstTime
                } else {//两次按键小于2秒时，退出应用
                    try {
                        VVApplication.instance.runBackground()
                    } catch (e: Exception) {
                        // If runBackground throws, the activity finishes and the process exits.
                        finish()
                        System.exit(0)
                    }
                }
            }
            else -> launchFragment(TAG_FRAGMENT_HOME)
        }
    }

    /**
     * 处理push
     */
    private fun processPushIntent() {
        // Cleared first, so the flag is set again only when the login detour is taken.
        needProcessPush = false
        if (!AppUtils.getLoginStatus()) {
            needProcessPush = true
            startActivity(Intent(this, LoginRegisterActivity::class.java))
            return
        } else {
            // Parses the payload from the current intent; the extra is then replaced with an empty
            // string, so the parsed JSON no longer stays in the intent.
            val bean: MessageBean = JsonUtils.fromJson(intent.getStringExtra(KEY_PUSH), MessageBean::class.java)
            PushHelperUtil.openMessageDetail(this, bean, true)
            intent.putExtra(KEY_PUSH, "")
        }
    }

}
