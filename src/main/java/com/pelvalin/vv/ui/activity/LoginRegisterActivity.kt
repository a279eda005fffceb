/*
 * Runs a two-tab login and registration screen: it validates the email and password fields, offers
 * email-domain suggestions in a dropdown, and sends requests through the injected presenter. The
 * registered-email probe is the exception and goes through RegisterModel directly. Facebook and
 * Google sign-in each read a stored token and send it through the same presenter register call.
 * Presenter callbacks such as onLoginSuccess and onRegisterSuccess set loginSuccess, publish
 * EventBus messages, set CHECK_OUT_LOGIN_RESPONSE_CODE as the result and finish; finish clears
 * login state whenever loginSuccess is still false. onActivityResult routes the bind-email
 * screen's result codes and forwards results to the Google and Facebook helpers.
 */
package com.pelvalin.vv.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.example.xbzhang.autologindemo.FaceBookLoginUtil
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.GoogleApiClient
import com.pelvalin.recycler.adapter.CommonAdapter
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.MainActivity
import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.api.HttpUtil
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.base.constant.Key
import com.pelvalin.vv.base.constant.Page
import com.pelvalin.vv.base.constant.Web
import com.pelvalin.vv.base.mvpbase.BaseStateMvpActivity
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.RegBean
import com.pelvalin.vv.bean.RegisterParamBean
import com.pelvalin.vv.bean.UserInfoBean
import com.pelvalin.vv.bean.body.FcmTokenBody
import com.pelvalin.vv.bean.event.CouponMessageEvent
import com.pelvalin.vv.bean.event.MessageEvent
import com.pelvalin.vv.common.ShareUtil
import com.pelvalin.vv.common.googole.GoogleLoginUtil
import com.pelvalin.vv.di.component.ActivityModule
import com.pelvalin.vv.expansion.mainComponent
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.handle.GlobalCouponHandler
import com.pelvalin.vv.mvp.contract.LoginRegisterActivityContract
import com.pelvalin.vv.mvp.model.RegisterModel
import com.pelvalin.vv.mvp.presenter.LoginRegisterActivityPresenter
import com.pelvalin.vv.ui.dialog.SelectDialog
import com.pelvalin.vv.ui.widget.AutoEditTextView
import com.pelvalin.vv.ui.widget.EmailPopupWindow
import com.pelvalin.vv.utils.AppUtils
import com.pelvalin.vv.utils.CommonUtil
import com.pelvalin.vv.utils.LoginUtils
import com.pelvalin.vv.utils.SPUtils

import java.util.regex.Pattern

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_login_register.*

import org.greenrobot.eventbus.EventBus

/**
 * The activity is its own listener for clicks, Google connection failures, Google sign-in
 * callbacks, email suggestion picks and the SelectDialog choice, so each of these arrives at a
 * method of this class.
 */
class LoginRegisterActivity : BaseStateMvpActivity<LoginRegisterActivityPresenter>(), LoginRegisterActivityContract.View,
        View.OnClickListener, GoogleApiClient.OnConnectionFailedListener, GoogleLoginUtil.GoogleSignListener,
        EmailPopupWindow.OnSelectListener, SelectDialog.ConfirmCallBack {
    /**
     * Filled by initInjector through the activity component; every presenter call in this class
     * goes through this field, and as a lateinit it throws if read before injection.
     */
    @Inject
    lateinit var mLoginRegisterActivityPresenter: LoginRegisterActivityPresenter
    override fun initEvent() {
        tv_header_login.setOnClickListener(this)
        tv_header_register.setOnClickListener(this)
        bt_login.setOnClickListener(this)
        bt_register.setOnClickListener(this)
        tv_forget_pass.setOnClickListener(this)
        tv_terms.setOnClickListener(this)
        iv_fb.setOnClickListener(this)
        iv_logo.setOnClickListener(this)
        iv_google.setOnClickListener(this)
        // A null googleLogin, which is the case when initView found no Play services, skips this
        // call.
        googleLogin?.setGoogleSignListener(this)
        // The login email is checked only when focus leaves it straight for the login password
        // field; any other change, including gaining focus, turns the error display off, so an
        // earlier error disappears while the user edits.
        et_email.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                tl_email.isErrorEnabled = true
                if (!hasFocus && et_password.hasFocus()) {
                    verifyLoginEmail(tl_email, et_email, et_email.text.toString().trim())
                } else {
                    tl_email.isErrorEnabled = false
                }
            }
        })
        // Same pattern as the email listener: the password is checked only when focus moves
        // straight from it to the login email field.
        et_password.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                tl_password.isErrorEnabled = true
                if (!hasFocus && et_email.hasFocus()) {
                    verifyLoginPass(tl_password, et_password, et_password.text.toString().trim())
                } else {
                    tl_password.isErrorEnabled = false
                }
            }
        })
        // Register email follows the same rule, checked only when focus goes directly to the
        // register password field.
        et_register_email.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                tl_reg_email.isErrorEnabled = true
                if (!hasFocus && et_register_password.hasFocus()) {
                    verifyEmail(tl_reg_email, et_register_email, et_register_email.text.toString().trim())
                } else {
                    tl_reg_email.isErrorEnabled = false
                }
            }
        })
        // Besides validating when focus moves to the register email, this swaps the hint: the
        // plain Password label after a checked exit, and the longer prompt text while focused or
        // after focus went elsewhere.
        et_register_password.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                tl_reg_password.isErrorEnabled = true
                if (!hasFocus && et_register_email.hasFocus()) {
                    verifyPass(tl_reg_password, et_register_password, et_register_password.text.toString().trim())
                    et_register_password.hint = getString(R.string.Password)
                } else {
                    tl_reg_password.isErrorEnabled = false
                    et_register_password.hint = getString(R.string.register_password_prompt)
                }
            }
        })
        // Suggestions refresh only while the field has focus, so setText calls on an unfocused
        // field, such as the stored-email prefill in initView, do not open the dropdown.
        et_email.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (et_email.hasFocus()) {
                    showEmailPopupWindow(s)
                }
            }
        })
        // The register email uses the same popup and suggestion list as the login email.
        et_register_email.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (et_register_email.hasFocus()) {
                    showEmailPopupWindow(s)
                }
            }
        })
    }

    /**
     * Used only by verifyEmailIsExist for the registered-email probe; the register call that
     * follows it goes through the presenter.
     */
    var mRegisterModel: RegisterModel = RegisterModel()
    var faceBookLoginUtil: FaceBookLoginUtil? = null
    var googleLogin: GoogleLoginUtil? = null
    /**
     * Stays false unless a success path sets it; finish reads it to decide whether to clear login
     * state.
     */
    private var loginSuccess = false
    /**
     * False when the launching intent carried FORBID_REQUEST_COUPON as true; it gates the coupon
     * requests after login, registration and bind-email success.
     */
    private var requestCouponsEnable = true
    /**
     * Created in initData's posted block, so until that block runs the ?. calls on it in
     * verifyEmailIsExist do nothing.
     */
    var selectDialog: SelectDialog? = null
    /**
     * Empty text hides the dropdown. Otherwise the dropdown is shown if it is not already showing,
     * and its list is rebuilt. Before initData's posted block creates spw, nothing is shown and
     * changeEmailList's spw?.setData does nothing.
     */
    private fun showEmailPopupWindow(s: CharSequence?) {
        if (s == null || s.length == 0) {
            if (spw != null) {
                spw!!.dismiss()
            }
        } else {
            if (!isFinishing && spw != null) {
                if (!spw!!.isShowing) {
                    // Both the login and register watchers anchor the dropdown to et_email, with
                    // no offset.
                    spw!!.showAsDropDown(et_email, 0, 0)
                }
            }
            changeEmailList(s.toString())
        }
    }

    /**
     * Any touch delivered to this activity's window dismisses the suggestion dropdown before
     * normal dispatch continues; the return value is whatever super returns.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        spw?.run {
            if (isShowing) {
                dismiss()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Login only requires a non-empty password. A blank one gets the error text and the error
     * underline color, and anything else clears both. Unlike verifyPass, length is not checked.
     */
    private fun verifyLoginPass(tlPass: TextInputLayout, etPass: AutoEditTextView, password: String) {
        if (password.isEmpty()) {
            tlPass.error = resources.getString(R.string.enter_email_address)
            etPass.setDownLine(resources.getColor(R.color.text_downLine_error_Color))
        } else {
            tlPass.isErrorEnabled = false
            etPass.setDownLine(resources.getColor(R.color.gray_white))
        }
    }

    /**
     * Register password fails in two cases, blank and too short by validatePassword. For example,
     * "abcd" gets the length message, while "abcde" passes and restores the gray underline.
     */
    private fun verifyPass(tlPass: TextInputLayout, etPass: AutoEditTextView, password: String) {
        if (password.isEmpty()) {
            tlPass.error = resources.getString(R.string.enter_email_address)
            etPass.setDownLine(resources.getColor(R.color.text_downLine_error_Color))
        } else if (!validatePassword(password)) {
            tlPass.error = resources
                    .getString(R.string.your_password_must_contain_up_5)
            etPass.setDownLine(resources.getColor(R.color.text_downLine_error_Color))
        } else {
            tlPass.isErrorEnabled = false
            etPass.setDownLine(resources.getColor(R.color.gray_white))
        }
    }

    /**
     * Blank and malformed input get the same message and error underline; only an address accepted
     * by validateEmail clears the error.
     */
    private fun verifyLoginEmail(tlEmail: TextInputLayout, etEmail: AutoEditTextView, email: String) {
        if (email.isEmpty()) {
            tlEmail.error = resources.getString(R.string.email_format_wrong)
            etEmail.setDownLine(resources.getColor(R.color.text_downLine_error_Color))
        } else if (!validateEmail(email)) {
            tlEmail.error = resources.getString(R.string.email_format_wrong)
            etEmail.setDownLine(resources.getColor(R.color.text_downLine_error_Color))
        } else {
            tlEmail.isErrorEnabled = false
            etEmail.setDownLine(resources.getColor(R.color.gray_white))
        }
    }

    /**
     * Same checks and outcomes as verifyLoginEmail; its callers pass the register tab's layout and
     * field.
     */
    private fun verifyEmail(tlEmail: TextInputLayout, etEmail: AutoEditTextView, email: String) {
        if (email.isEmpty()) {
            tlEmail.error = resources.getString(R.string.email_format_wrong)
            etEmail.setDownLine(resources.getColor(R.color.text_downLine_error_Color))
        } else if (!validateEmail(email)) {
            tlEmail.error = resources.getString(R.string.email_format_wrong)
            etEmail.setDownLine(resources.getColor(R.color.text_downLine_error_Color))
        } else {
            tlEmail.isErrorEnabled = false
            etEmail.setDownLine(resources.getColor(R.color.gray_white))
        }
    }
    /**
     * 判断邮箱是否注册
     */
    private fun verifyEmailIsExist(email: String, password: String, tlEmail: TextInputLayout, etEmail: AutoEditTextView) {
        // Offline, the no-network dialog is shown and nothing is sent, so the loading view is
        // never raised.
        if (!CommonUtil.isNetworkAvailable(this)) {
            VVApplication.instance.showNetNotAvaribleDlg(this, this)
            return
        }
        // The loading view stays up through the presenter's register call on the code-0 path, and
        // the presenter callbacks hide it; every other outcome below hides it here.
        stateLayout.showLoadingViewAbove()
        // Probe request with type 1 and blank passwords; only the response code is used to decide
        // the next step.
        val registerParamBean = RegisterParamBean("ANDROID", "", email, 1, RegBean("", "", true))
        mRegisterModel.register(this, registerParamBean, object : IGetDataDelegate<BaseResponse<UserInfoBean>> {
            override fun getDataSuccess(t: BaseResponse<UserInfoBean>) {
                // The response can arrive after the activity is destroyed; returning early avoids
                // touching its views.
                if (isDestroyed) {
                    return
                }
                // Code 0 from the probe is taken as the email being free: a second request with
                // type 0 and the user's password as both RegBean values goes through the
                // presenter, whose callbacks report the outcome.
                if (t.code == 0) {
                    tlEmail.isErrorEnabled = false
                    etEmail.setDownLine(resources.getColor(R.color.gray_white))
                    val registerParamBean = RegisterParamBean("ANDROID", "", email, 0, RegBean(password, password, true))
                    mLoginRegisterActivityPresenter.goToRegister(this@LoginRegisterActivity, registerParamBean)
                } else if (t.code == BaseResponse.RESPONSE_NEED_LOGIN) {
                    stateLayout.showSuccessView()
                    selectDialog?.setConfirmCallBack(this@LoginRegisterActivity)
                    selectDialog?.show(this@LoginRegisterActivity,
                            resources.getString(R.string.account_has_been_register))
                } else {
                    stateLayout.showSuccessView()
                    showToast(t.msg)
                }
            }

            override fun getDataError(msg: String) {
                stateLayout.showSuccessView()
                showToast(msg)
            }
        })
    }

    /**
     * Supplies the screen layout to the base state layout, which swaps it with loading views.
     */
    override fun getSuccessView(): View {
        return View.inflate(this, R.layout.activity_login_register, null)
    }

    override fun initView() {
        stateLayout.showSuccessView()
        // A missing extra defaults to false, so coupons are requested unless the launcher sets
        // FORBID_REQUEST_COUPON to true.
        var requestCoupon = intent.getBooleanExtra(LoginRegisterActivity.FORBID_REQUEST_COUPON, false)
        requestCouponsEnable = !requestCoupon
        // All four layouts start with error display enabled. bt_register treats an enabled
        // register flag as a failed check, so until a focus change or a passing check turns it
        // off, a register click only runs the checks.
        tl_email.isErrorEnabled = true
        tl_password.isErrorEnabled = true
        tl_reg_email.isErrorEnabled = true
        tl_reg_password.isErrorEnabled = true
        // The last stored email is prefilled with the cursor placed after its last character.
        val UserEmail = SPUtils.getString(Key.USER_EMAIL)
        if (!UserEmail.isNullOrEmpty()) {
            et_email.setText(UserEmail)
            et_email.setSelection(UserEmail.length)
        }
        // Hides the default toolbar's title view and shows the logo instead.
        findViewById<TextView>(android.R.id.title).visibility = View.GONE
        iv_logo.visibility = View.VISIBLE
        tv_propmotion.text = Html.fromHtml(resources.getString(R.string.register_promotion))
        // A name extra of "login" or "register" picks the starting tab; any other value leaves the
        // layout's initial visibility.
        if (intent.getStringExtra("name") != null) {
            when (intent.getStringExtra("name")) {
                "login" -> showLoginUI()
                "register" -> showRegisterUI()
            }
        }
        // On Facebook success the token is read back from SPUtils under fb_token rather than
        // passed in; an empty token ends the flow with no request and no message. onError does
        // nothing.
        faceBookLoginUtil = FaceBookLoginUtil(this, object : FaceBookLoginUtil.FacebookListener {
            override fun onError() {
            }

            override fun onSuccess() {
                val token = SPUtils.getString("fb_token")
                if (token.isNotEmpty()) {
                    stateLayout.showLoadingViewAbove()
                    mLoginRegisterActivityPresenter.goToRegister(this@LoginRegisterActivity,
                            RegisterParamBean(from = "facebook", fbToken = token))
                }
            }

            override fun onCancel() {
                Toast.makeText(this@LoginRegisterActivity, resources.getString(R.string.cancel), Toast.LENGTH_SHORT).show()
            }
        })

        // The Google helper is created and its button made visible only when Play services report
        // SUCCESS; otherwise googleLogin stays null and every call on it is skipped.
        val apiAvailability = GoogleApiAvailability.getInstance()
        if (apiAvailability.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            googleLogin = GoogleLoginUtil(this, this)
            iv_google.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        initEmailList()
        // The popup and dialog are built in a block posted to et_email, so they are created after
        // the current layout pass; initPopUpWindow copies et_register_email's measured width.
        et_email.post {
            initPopUpWindow()
            selectDialog = SelectDialog.newInstance()
        }
    }

    private fun initEmailList() {
        // Page.HOME's domain suffix picks a regional suffix list; any other suffix keeps the
        // default list declared with data.
        if (Page.HOME.endsWith(".pl")) {
            data = mutableListOf("@gmail.com", "@wp.pl", "@hotmail.com", "@o2.pl",
                    "@interia.pl", "@op.pl")
        } else if (Page.HOME.endsWith(".fr")) {
            data = mutableListOf("@gmail.com", "@hotmail.com", "@hotmail.fr", "@orange.fr",
                    "@yahoo.fr", "@yahoo.com")
        }
    }

    /**
     * Null until initData's posted block runs; every use goes through a null check or ?. call.
     */
    var spw: EmailPopupWindow? = null
    private fun initPopUpWindow() {
        spw = EmailPopupWindow(this)
        spw?.setOnSelectListener(this)
        // The dropdown width matches the register email field and is used for both tabs.
        spw?.width = et_register_email.width
    }

    override fun showToast(msg: String?) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Runs the dependency injection that fills mLoginRegisterActivityPresenter, then hands that
     * same instance to the base class.
     */
    override fun initInjector(): LoginRegisterActivityPresenter {
        mainComponent?.plus(ActivityModule(this))?.inject(this)
        return mLoginRegisterActivityPresenter
    }

    /**
     * Records login status, user name and favorite count, then publishes LoginOk and
     * Refresh_Favorite. The result intent carries shoppingCartGoodsTotal under car_shop_num for
     * the caller. The coupon event and request after finish still run, because finish only
     * schedules the activity's end.
     */
    override fun onLoginSuccess(data: UserInfoBean) {
        stateLayout.showSuccessView()
        loginSuccess = true
        AppUtils.setLoginStatus(true)
        Analytics.event.push(EventData.eventType.SIGNIN_SUCCESS)
        VVApplication.instance.mUserName = data.user_name
        SPUtils.putInt(Key.LOVE_COUNT, data.favoriteGoodsTotal)
        EventBus.getDefault().post(MessageEvent("LoginOk"))
        EventBus.getDefault().post(MessageEvent("Refresh_Favorite"))
        val intent = Intent()
        intent.putExtra("car_shop_num", data.shoppingCartGoodsTotal)

        this.setResult(CHECK_OUT_LOGIN_RESPONSE_CODE, intent)
        uploadFcmToken()
        finish()
        EventBus.getDefault().post(CouponMessageEvent(false))
        if (requestCouponsEnable) {
            GlobalCouponHandler.instance.requestAvailableCoupons(3)
        }
        LoginUtils.isLogin()
    }

    /**
     * After a failed login the login tab is shown again, and focus moves from the email field to
     * the password field for retyping; SIGNIN_FAIL is logged last.
     */
    override fun onLoginError(msg: String) {
        stateLayout.showSuccessView()
        showToast(msg)
        showLoginUI()
        et_email.clearFocus()
        et_password.isFocusable = true
        et_password.isFocusableInTouchMode = true
        et_password.requestFocus()

        Analytics.event.push(EventData.eventType.SIGNIN_FAIL)
    }

    /**
     * Same bookkeeping as onLoginSuccess, but with no cart count, no FCM upload and no
     * LoginUtils.isLogin call; the result is set with the activity's launch intent.
     */
    override fun onRegisterSuccess(data: UserInfoBean) {
        stateLayout.showSuccessView()
        loginSuccess = true
        AppUtils.setLoginStatus(true)
        VVApplication.instance.mUserName = data.user_name
        SPUtils.putInt(Key.LOVE_COUNT, data.favoriteGoodsTotal)
        EventBus.getDefault().post(MessageEvent("LoginOk"))
        EventBus.getDefault().post(MessageEvent("Refresh_Favorite"))
        Analytics.event.push(EventData.eventType.REGISTER_SUCCESS)

        setResult(CHECK_OUT_LOGIN_RESPONSE_CODE, intent)
        finish()

        EventBus.getDefault().post(CouponMessageEvent(false))
        if (requestCouponsEnable) {
            GlobalCouponHandler.instance.requestAvailableCoupons(4)
            Analytics.event.push(EventData.eventType.COUPONS_REGISTER_AUTO_COLLECT_SUCCESS)
        }
    }

    /**
     * Called when the presenter reports that an email must be bound; BindEmailActivity's answer
     * comes back in onActivityResult under BIND_EMAIL_REQUEST_CODE.
     */
    override fun onBindingEmail() {
        stateLayout.showSuccessView()
        val intent = Intent(this@LoginRegisterActivity, BindEmailActivity::class.java)
        startActivityForResult(intent, BIND_EMAIL_REQUEST_CODE)
    }

    override fun onRegisterError(msg: String) {
        stateLayout.showSuccessView()
        showToast(msg)
    }

    /**
     * Needs more than four characters: "abcde" passes and "abcd" fails.
     */
    private fun validatePassword(password: String): Boolean {
        return password.length > 4
    }

    /**
     * Default domain suffixes for the suggestion list; initEmailList may replace them by region.
     */
    var data = listOf("@gmail.com", "@hotmail.com", "@yahoo.com",
            "@outbook.com", "@aol.com", "@googlemail.com")
    /**
     * Sent with each login request; onActivityResult replaces it with the from extra returned by
     * BindEmailActivity.
     */
    var from = "ANDROID"
    /**
     * 改变邮箱后缀列表
     */
    private fun changeEmailList(content: String) {
        if (content.contains("@", true)) {
            val i = content.indexOf("@")
            val s = content.substring(0, i)
            val map = data.map {
                s + it
            }
            spw?.setData(map.filter {
                it.contains(content, true)
            })
        } else {
            spw?.setData(data.map {
                content + it
            })
        }
    }

    private fun validateEmail(email: String): Boolean {
        val pattern = Pattern.compile(
                "^[\\w\\.\\-\\+]+@[\\w\\-]+(\\.[\\w\\-]+)+\$",
                Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(email.trim())
        return email.isNotEmpty() && matcher.matches()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_header_login -> {
                hideSoftKeyboard()
                showLoginUI()
            }
            R.id.tv_header_register -> {
                hideSoftKeyboard()
                showRegisterUI()
            }
            // Offline returns before the analytics push; otherwise SIGNIN_ACCOUNT is pushed
            // whether or not the fields pass.
            R.id.bt_login -> {
                hideSoftKeyboard()
                if (!CommonUtil.isNetworkAvailable(this)) {
                    VVApplication.instance.showNetNotAvaribleDlg(this, this)
                    return
                }
                val email = tl_email.editText?.text.toString().trim()
                val password = tl_password.editText?.text.toString().trim()
                // Login needs a valid email and any non-empty password. When either fails, both
                // checks run so each field shows its own state.
                if (validateEmail(email) && password.isNotEmpty()) {
                    tl_email.isErrorEnabled = false
                    tl_password.isErrorEnabled = false
                    et_email.setDownLine(resources.getColor(R.color.gray_white))
                    et_password.setDownLine(resources.getColor(R.color.gray_white))
                    // The loading view and the login request run 100 ms after the keyboard is
                    // hidden, posted on bt_login.
                    bt_login.postDelayed({
                        stateLayout.showLoadingViewAbove()
                        mLoginRegisterActivityPresenter.getLoginData(this,
                                email, password, from)

                    }, 100)
                } else {
                    verifyLoginEmail(tl_email, et_email, et_email.text.toString().trim())
                    verifyLoginPass(tl_password, et_password, et_password.text.toString().trim())
                }
                Analytics.event.push(EventData.eventType.SIGNIN_ACCOUNT)
            }
            R.id.iv_fb -> {
                faceBookLoginUtil?.login()

                Analytics.event.push(EventData.eventType.SIGNIN_FB)
            }
            R.id.iv_google -> {
                googleLogin?.signIn()

                Analytics.event.push(EventData.eventType.SIGNIN_GOOGLE)
            }
            R.id.tv_forget_pass -> {
                // Both links depend on mFunctionUrl, and jumpH5 also ignores a null URL; in either
                // case the tap opens nothing.
                VVApplication.instance.mFunctionUrl?.let {
                    jumpH5(it.forgetPwUrl)
                }
                Analytics.event.push(EventData.eventType.SIGNIN_FORGET_PASSWORD)
            }
            R.id.tv_terms -> {
                VVApplication.instance.mFunctionUrl?.let {
                    jumpH5(it.termsUrl)
                }
            }
            R.id.bt_register -> {
                hideSoftKeyboard()
                if (!CommonUtil.isNetworkAvailable(this)) {
                    VVApplication.instance.showNetNotAvaribleDlg(this, this)
                    return
                }
                val email = tl_reg_email.editText?.text.toString().trim()
                val password = tl_reg_password.editText?.text.toString().trim()
                // Any enabled register error flag, invalid email or short password sends the click
                // back through both checks instead of the probe.
                if (tl_reg_email.isErrorEnabled || tl_reg_password.isErrorEnabled || !validateEmail(email) || !validatePassword(password)) {
                    verifyEmail(tl_reg_email, et_register_email, et_register_email.text.toString().trim())
                    verifyPass(tl_reg_password, et_register_password, et_register_password.text.toString().trim())
                } else {
                    //进行重复邮箱检查
                    et_register_email.setDownLine(resources.getColor(R.color.gray_white))
                    et_register_password.setDownLine(resources.getColor(R.color.gray_white))
                    // The terms checkbox must be ticked; otherwise a toast is shown and no request
                    // is made.
                    val isChecked = cb_agreee.isChecked
                    if (!isChecked) {
                        showToast(resources.getString(R.string.agree_terms_and_condition))
                    } else {
                        bt_register.postDelayed({
                            verifyEmailIsExist(
                                    email,
                                    password,
                                    tl_reg_email,
                                    et_register_email
                            )
                        }, 100)
                    }
                }
                Analytics.event.push(EventData.eventType.REGISTER)
            }
            R.id.iv_logo -> {
                // The logo opens MainActivity with a TAG extra naming the native home fragment;
                // this activity stays open.
                val intent = Intent(this@LoginRegisterActivity, MainActivity::class.java)
                intent.putExtra("TAG", "tag_fragment_home_native")
                startActivity(intent)
                Analytics.event.push(EventData.eventType.GO_HOME)
            }
        }
    }

    /**
     * The dropdown is dismissed whenever the activity stops.
     */
    override fun onStop() {
        spw?.run {
            if (isShowing()) {
                dismiss()
            }
        }
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        Analytics.event.push(EventData.eventType.SIGNIN_BACK)
    }

    /**
     * Tabs switch by INVISIBLE rather than GONE, so both containers keep their space; onSelected
     * uses ll_login_edit_container.isShown to tell which tab is active.
     */
    private fun showRegisterUI() {
        ll_login_edit_container.visibility = View.INVISIBLE
        ll_register_edit_container.visibility = View.VISIBLE
        iv_triangle_login.visibility = View.INVISIBLE
        iv_triangle_register.visibility = View.VISIBLE
        tv_header_login.setTextColor(Color.parseColor("#AEAEAE"))
        tv_header_register.setTextColor(Color.BLACK)
    }

    private fun showLoginUI() {
        ll_login_edit_container.visibility = View.VISIBLE
        ll_register_edit_container.visibility = View.INVISIBLE
        iv_triangle_login.visibility = View.VISIBLE
        iv_triangle_register.visibility = View.INVISIBLE
        tv_header_login.setTextColor(Color.BLACK)
        tv_header_register.setTextColor(Color.parseColor("#AEAEAE"))
    }

    /**
     * Binds each string to the tv_country text view of the item_country row.
     */
    inner class EmailAdapter(context: Context) : CommonAdapter<String>(context, R.layout.item_country) {
        override fun convert(holder: ViewHolder?, t: String?, position: Int) {
            holder?.setText(R.id.tv_country, t)
        }
    }

    /**
     * Handles the bind-email result first, or else the Google sign-in result; the Facebook login
     * and share callback managers then receive every result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode == BIND_EMAIL_REQUEST_CODE) {
            // Result 1 returns to the login tab with focus on the password field. The returned
            // email is prefilled and from is replaced, so the next login sends that value.
            if (resultCode == 1) {
                showLoginUI()
                et_email.clearFocus()
                et_password.isFocusable = true
                et_password.isFocusableInTouchMode = true
                et_password.requestFocus()
                val emailFromBindEmail = data?.getStringExtra("email")
                val fromByBindEmail = data?.getStringExtra("from")
                if (emailFromBindEmail != null) {
                    et_email.setText(emailFromBindEmail)
                }
                if (fromByBindEmail != null) {
                    this.from = fromByBindEmail
                }
            } else if (resultCode == 2) {
                // Result 2 counts as a completed login: loginSuccess is set before finish, and
                // coupons are requested as after registration.
                Log.d("bindmailactivity", "resultCode=2")
                loginSuccess = true
                this.setResult(CHECK_OUT_LOGIN_RESPONSE_CODE, intent)
                finish()
                EventBus.getDefault().post(CouponMessageEvent(false))
                if (requestCouponsEnable) {
                    GlobalCouponHandler.instance.requestAvailableCoupons(4)
                    Analytics.event.push(EventData.eventType.COUPONS_REGISTER_AUTO_COLLECT_SUCCESS)
                }
            }
        } else if (googleLogin != null && requestCode == googleLogin!!.requestCode) {
            // The Google result is decoded here and passed to the helper, which reports back
            // through googleLoginSuccess or googleLoginFail.
            val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
            googleLogin?.handleSignInResult(result)
        }
        // Facebook's callback manager gets every result without a request-code check here; the
        // helper decides what it handles.
        if (faceBookLoginUtil != null && faceBookLoginUtil?.callbackManager != null) {
            faceBookLoginUtil?.callbackManager?.onActivityResult(requestCode, resultCode, data)
        }
        //获取分享facebook的回调
        val faceBookShareUtils = ShareUtil.faceBookShareUtils
        if (faceBookShareUtils?.callbackManager != null) {
            faceBookShareUtils.callbackManager?.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * super.onBackPressed finishes the activity, so finish clears login state when nothing
     * succeeded. CancelLogin is posted only when the launcher set login_from.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (intent.getStringExtra("login_from") != null) {
            EventBus.getDefault().post(MessageEvent("CancelLogin"))
        }
        Analytics.event.push(EventData.eventType.LOGIN_PAGE_BACK)
    }

    /**
     * A null URL opens nothing; otherwise WebActivity receives it under Web.WEB_URL.
     */
    private fun jumpH5(url: String?) {
        if (url != null) {
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra(Web.WEB_URL, url)
            startActivity(intent)
        }
    }

    override fun onConnectionFailed(p0: ConnectionResult) {

    }

    /**
     * Unlike the Facebook path, no loading view is raised before this register call.
     */
    override fun googleLoginSuccess() {
        Toast.makeText(this, "login success", Toast.LENGTH_SHORT).show()
        val token = SPUtils.getString("g_token")
        // The Google token is sent in the fbToken field, with from set to "google".
        if (token.isNotEmpty()) {
            mLoginRegisterActivityPresenter.goToRegister(this,
                    RegisterParamBean(from = "google", fbToken = token))
        } else {
            Toast.makeText(this, "login fail", Toast.LENGTH_SHORT).show()
        }
    }

    override fun googleLoginFail() {
        Toast.makeText(this, "login fail", Toast.LENGTH_SHORT).show()
    }

    override fun googleLogoutSuccess() {
        Toast.makeText(this, "logout success", Toast.LENGTH_SHORT).show()
    }

    override fun googleLogoutFail() {
        Toast.makeText(this, "logout fail", Toast.LENGTH_SHORT).show()
    }

    /**
     * The picked suggestion goes into whichever tab's email field is visible, with the cursor at
     * its end. The analytics event is pushed even when the pick is null.
     */
    override fun onSelected(email: String?) {
        Analytics.event.push(EventData.eventType.SIGNIN_QUICK_MAIL) {
            Bundle().apply { putString("email", email) }
        }
        email?.let {
            if (ll_login_edit_container.isShown) {//登录邮箱
                et_email.setText(it)
                et_email.setSelection(it.length)
            } else {//注册邮箱
                et_register_email.setText(it)
                et_register_email.setSelection(it.length)
            }
        }
    }

    /**
     * "sure" logs in using the register tab's email and password read directly from those fields,
     * with the email untrimmed. The login tab only receives the trimmed email for display and has
     * its password cleared. "cancel" empties both register fields and refocuses the email.
     */
    override fun callBack(channel: String) {
        when (channel) {
            "sure" -> {
                //登录操作
                stateLayout.showLoadingViewAbove()
                et_email.setText(et_register_email.text.toString().trim())
                et_password.setText("")
                tl_email.isErrorEnabled = false
                et_email.setDownLine(resources.getColor(R.color.gray_white))
                mLoginRegisterActivityPresenter.getLoginData(this, et_register_email.text.toString(),
                        et_register_password.text.toString(), from)

                Analytics.event.push(EventData.eventType.BOMO_SIGNIN)
            }
            "cancel" -> {
                //清除注册邮箱，以及密码
                et_register_email.setText("")
                et_register_email.requestFocus()
                et_register_password.setText("")

                Analytics.event.push(EventData.eventType.BOMO_CANCLE)
            }
        }
    }

    /**
     * When no login or registration succeeded, LoginUtils.clear runs immediately and again 500 ms
     * later. Success paths set loginSuccess before calling finish, so that order must be kept or
     * their session state is cleared. The bind-email result code 2 path sets it too.
     */
    override fun finish() {
        if (!loginSuccess) {
            LoginUtils.clear()
            VVApplication.instance.mainHandler.postDelayed({ LoginUtils.clear() }, 500)
        }
        super.finish()
    }
    /**
     * 上传fcm token
     */
    private fun uploadFcmToken() {
        // With no stored FCM token nothing is sent; the request's result and error are both
        // ignored. Only onLoginSuccess calls this method.
        if (TextUtils.isEmpty(SPUtils.getString(Key.FCM_TOKEN))) return
        HttpUtil.getData(FcmTokenBody()).subscribe({ }, { })
    }

    companion object {
        /**
         * Result code set by every success path, including bind-email result 2, so the caller can
         * tell that a login happened.
         */
        const val CHECK_OUT_LOGIN_RESPONSE_CODE = 30001
        /**
         * Request code for BindEmailActivity, matched in onActivityResult before the Google
         * request code is checked.
         */
        val BIND_EMAIL_REQUEST_CODE = 1
        /**
         * Intent extra key read in initView; true turns off the post-login coupon request.
         */
        const val FORBID_REQUEST_COUPON = "forbid_request_coupon"
    }

    /**
     * Keeps the base class toolbar, whose title view initView hides.
     */
    override fun useDefaultToolBar(): Boolean {
        return true
    }
}
