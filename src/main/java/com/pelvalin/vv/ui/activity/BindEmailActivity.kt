/*
 * Lets the user bind an email address by validating it locally and then running a two-step
 * registration. The first request goes straight through the activity's own RegisterModel, using
 * the "ANDROID" first argument. If that request returns code 0, a second, facebook-style request
 * carrying the stored "fb_token" is sent through the injected presenter. Its outcome arrives in
 * onRegisterSuccess or onRegisterError. If the first request returns RESPONSE_NEED_LOGIN,
 * BindEmailDialog is shown instead, and the user's answer comes back through callBack. The
 * stateLayout is switched between the loading overlay and the form view at each step, so every
 * branch must end by showing the success view or finishing.
 */
package com.pelvalin.vv.ui.activity

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.base.constant.Key
import com.pelvalin.vv.base.mvpbase.BaseStateMvpActivity
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.RegBean
import com.pelvalin.vv.bean.RegisterParamBean
import com.pelvalin.vv.bean.UserInfoBean
import com.pelvalin.vv.bean.event.MessageEvent
import com.pelvalin.vv.di.component.ActivityModule
import com.pelvalin.vv.expansion.getMainComponent
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.mvp.contract.BindEmailActivityContract
import com.pelvalin.vv.mvp.model.RegisterModel
import com.pelvalin.vv.mvp.presenter.BindEmailActivityPresenter
import com.pelvalin.vv.ui.dialog.BindEmailDialog
import com.pelvalin.vv.ui.widget.ClearEditText
import com.pelvalin.vv.utils.AppUtils
import com.pelvalin.vv.utils.CommonUtil
import com.pelvalin.vv.utils.SPUtils
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_bind_email.*
import org.greenrobot.eventbus.EventBus

class BindEmailActivity : BaseStateMvpActivity<BindEmailActivityPresenter>(), BindEmailActivityContract.View, View.OnClickListener, BindEmailDialog.ConfirmCallBack {

    /**
     * Filled in by initInjector. If getMainComponent() returns null, injection is skipped, and
     * reading this lateinit property then throws.
     */
    @Inject
    lateinit var mBindEmailActivityPresenter: BindEmailActivityPresenter
    /**
     * Created once in initData; its confirm callback is attached only just before it is shown.
     */
    var selectDialog: BindEmailDialog? = null
    /**
     * Used directly for the first registration request, separately from the presenter that sends
     * the second one.
     */
    var mRegisterModel: RegisterModel = RegisterModel()

    override fun useDefaultToolBar(): Boolean = true

    override fun initEvent() {
        bt_commit.setOnClickListener(this)
    }

    override fun initView() {
        setupTitle(resources.getString(R.string.bind_email))
        with(supportActionBar) {
            if (this != null) {
                this.setDisplayHomeAsUpEnabled(true)
            }
        }
        stateLayout.showSuccessView()
    }

    override fun initData() {
        selectDialog = BindEmailDialog.newInstance()
    }

    override fun showToast(msg: String?) {
        Toast.makeText(this@BindEmailActivity, msg, Toast.LENGTH_SHORT).show()
    }

    override fun getSuccessView(): View {
        return View.inflate(this, R.layout.activity_bind_email, null)
    }

    override fun initInjector(): BindEmailActivityPresenter {
        getMainComponent()?.plus(ActivityModule(this))?.inject(this)
        return mBindEmailActivityPresenter
    }

    override fun onRegisterSuccess(data: UserInfoBean) {
        stateLayout.showSuccessView()
        AppUtils.setLoginStatus(true)
        VVApplication.getInstance().mUserName = data.user_name
        SPUtils.putInt(Key.LOVE_COUNT, data.favoriteGoodsTotal)
        EventBus.getDefault().post(MessageEvent("LoginOk"))
        EventBus.getDefault().post(MessageEvent("Refresh_Favorite"))
        Analytics.event.push(EventData.eventType.REGISTER_SUCCESS)
        // Result code 2 signals a completed registration, while callBack uses code 1 to hand the
        // email back instead.
        setResult(2, intent)
        finish()
    }

    override fun onRegisterError(msg: String) {
        stateLayout.showSuccessView()
        showToast(msg)
    }

    private fun validateEmail(email: String): Boolean {
        var isValid = false
        val expression: CharSequence = "^[\\w\\.\\-\\+]+@[\\w\\-]+(\\.[\\w\\-]+)+$"
        val inputStr: CharSequence = email

        val pattern: Pattern = Pattern.compile(expression.toString(), Pattern.CASE_INSENSITIVE)
        val matcher: Matcher = pattern.matcher(inputStr.trim().toString())
        // The emptiness test uses the untrimmed input while the matcher uses the trimmed text;
        // onClick already passes trimmed text, so both see the same value.
        if (inputStr.isNotEmpty() && matcher.matches()) {
            isValid = true
        }
        return isValid
    }


    private fun verifyEmail(etEmail: ClearEditText, email: String) {
        if (email.isEmpty()) {
            showToast(resources.getString(R.string.please_enter_email_address))
        } else if (!validateEmail(email)) {
            showToast(resources.getString(R.string.email_format_wrong))
        } else {
            // Connectivity is checked only after the format checks pass, so format errors are
            // reported even when offline.
            if (!CommonUtil.isNetworkAvailable(this)) {
                VVApplication.getInstance().showNetNotAvaribleDlg(this, this)
                return
            }

            stateLayout.showLoadingViewAbove()
            hideSoftKeyboard()
            val regData = RegisterParamBean("ANDROID", "", email, 1, RegBean("", "", true))
            mRegisterModel.register(this@BindEmailActivity, regData, object : IGetDataDelegate<BaseResponse<UserInfoBean>> {
                override fun getDataSuccess(t: BaseResponse<UserInfoBean>) {
                    // The response can arrive after the activity is destroyed; touching views or
                    // dialogs then must be avoided.
                    if (isDestroyed) {
                        return
                    }
                    // The loading overlay is cleared first and re-shown only for the code 0
                    // branch, which starts the second request.
                    stateLayout.showSuccessView()
                    if (t.code == 0) {
                        stateLayout.showLoadingViewAbove()
                        // Same email, now with "facebook", 0, a null RegBean and the saved
                        // "fb_token"; if no token was saved, whatever SPUtils.getString returns is
                        // sent.
                        val regData2 = RegisterParamBean("facebook", "", email, 0, null, SPUtils.getString("fb_token"))
                        mBindEmailActivityPresenter.goToRegister(this@BindEmailActivity,regData2)
                    } else if (t.code == BaseResponse.RESPONSE_NEED_LOGIN) {
                        selectDialog?.setConfirmCallBack(this@BindEmailActivity)
                        selectDialog?.show(this@BindEmailActivity, resources.getString(R.string.you_already_has_account))
                    } else {
                        showToast(t.msg)
                    }

                }

                override fun getDataError(msg: String) {
                    // The error text is not shown here; only the loading overlay is removed so the
                    // form is usable again.
                    stateLayout.showSuccessView()
                }

            })

        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bt_commit -> {
                verifyEmail(et_email, et_email.text.toString().trim())
            }
        }
    }

    override fun callBack(channel: String) {
        // Only the channel strings "sure" and "cancel" are handled; any other value does nothing.
        when (channel) {
            "sure" -> {
                val intent = Intent()
                // Returns the trimmed email and the "from" marker to the caller under result code
                // 1.
                intent.putExtra("email", et_email.text.toString().trim())
                intent.putExtra("from", "facebook")
                setResult(1, intent)
                finish()
            }
            "cancel" -> {
                // Clearing the field lets the user type a different address.
                et_email.setText("")
            }
        }
    }
}
