/*
 * Lets the signed-in user change their password by entering the old password, a new one and the
 * new one again. Each field is checked when it loses focus and all three are checked again on
 * save. Each verify method writes its message into a TextView and sets the matching
 * TextInputLayout's error flag, and savePassword reads those flags to decide whether to continue.
 * Valid input goes to the injected presenter, which replies through onChangeSuccess or
 * onChangeError.
 */
package com.pelvalin.vv.ui.activity

import android.support.design.widget.TextInputLayout
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.base.mvpbase.BaseStateMvpActivity
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.ChangePassBean
import com.pelvalin.vv.di.component.ActivityModule
import com.pelvalin.vv.expansion.mainComponent
import com.pelvalin.vv.mvp.contract.ChangePassActivityContract
import com.pelvalin.vv.mvp.presenter.ChangePassActivityPresenter
import com.pelvalin.vv.ui.widget.AutoEditTextView
import com.pelvalin.vv.utils.CommonUtil
import kotlinx.android.synthetic.main.activity_change_pass.*
import javax.inject.Inject

class ChangePassActivity : BaseStateMvpActivity<ChangePassActivityPresenter>(), ChangePassActivityContract.View, View.OnClickListener {
    @Inject
    lateinit var mChangePassActivityPresenter: ChangePassActivityPresenter

    override fun useDefaultToolBar(): Boolean {
        return true
    }

    override fun initView() {
        setupTitle(resources.getString(R.string.change_pass))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        stateLayout.showSuccessView()

        // Stays blank when no user info is loaded, because the safe call yields null.
        tv_email.text = VVApplication.getInstance().mUserInfo?.user_email
    }

    override fun initData() {
    }

    override fun initInjector(): ChangePassActivityPresenter {
        // The inject call fills mChangePassActivityPresenter; if mainComponent is null nothing is
        // injected, and reading the lateinit field on the next line throws
        // UninitializedPropertyAccessException.
        mainComponent?.plus(ActivityModule(this))?.inject(this)
        return mChangePassActivityPresenter
    }

    override fun getSuccessView(): View {
        return View.inflate(this, R.layout.activity_change_pass, null)
    }

    override fun showToast(msg: String?) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onChangeSuccess(data: ChangePassBean) {
        // Swaps the loading overlay shown in savePassword back to the form before the screen
        // closes.
        stateLayout.showSuccessView()
        finish()
    }

    override fun onChangeError(code: Int, msg: String) {
        stateLayout.showSuccessView()

        // Only this response code puts the server message under the old password field; every
        // error code still gets the toast below.
        if (code == BaseResponse.RESPONSE_HAS_LOGIN) {
            tv_old_password.text = msg
            tl_old_pass.isErrorEnabled = true
        }
        // Clears the focusable-in-touch-mode flag set in savePassword, so the next tap on save is
        // handled as a click rather than only taking focus.
        bt_save.isFocusableInTouchMode = false

        showToast(msg)
    }

    override fun initEvent() {
        bt_save.setOnClickListener(this)


        // Checking on focus loss means leaving the field shows its error right away, without
        // waiting for save.
        et_old_password.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    verifyOldPass(et_old_password.text.toString().trim())
                } else {
                    // While the field has focus the label moves from the EditText hint to the
                    // TextInputLayout hint.
                    et_old_password.hint = null
                    et_old_password.isSingleLine = true
                    tl_old_pass.hint = resources.getString(R.string.old_password)
                }
            }

        })


        et_new_password.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    verifyPass(et_new_password.text.toString().trim())
                } else {
                    et_new_password.hint = null
                    et_new_password.isSingleLine = true
                    tl_new_pass.hint = resources.getString(R.string.new_pass)
                }
            }
        })


        et_reenter_password.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    verifyRePass(et_reenter_password.text.toString().trim())
                } else {
                    et_reenter_password.hint = null
                    et_reenter_password.isSingleLine = true
                    tl_reenter_pass.hint = resources.getString(R.string.confirm_new_password)
                }
            }
        })


    }

    // Returns true when the re-entered password field shows an error.
    private fun verifyRePass(password: String): Boolean {
        // Re-runs the new-password check, which also refreshes that field's error display, and
        // compares the two entries only when the new password is valid; otherwise the repeat
        // field's error is cleared.
        if (!verifyPass(et_new_password.text.toString())) {
            if (password.isEmpty()) {
                tv_reenter_pass.text = resources.getString(R.string.enter_password_again)
                tl_reenter_pass.isErrorEnabled = true
            } else if (!validateRePassword(password)) {
                tv_reenter_pass.text = resources.getString(R.string.your_passwords_donot_match)
                tl_reenter_pass.isErrorEnabled = true
            } else {
                tv_reenter_pass.text = null
                tl_reenter_pass.isErrorEnabled = false
            }
        } else {
            tv_reenter_pass.text = null
            tl_reenter_pass.isErrorEnabled = false
        }
        return tl_reenter_pass.isErrorEnabled
    }

    private fun validateRePassword(password: String): Boolean {
        // The argument is not used; both values are read back from the layouts' EditTexts and
        // trimmed before they are compared.
        val npassword = tl_new_pass.editText?.text.toString().trim()
        val repassword = tl_reenter_pass.editText?.text.toString().trim()
        return npassword == repassword
    }

    // Returns true when the new password field shows an error.
    private fun verifyPass(password: String): Boolean {
        // A non-empty value must also pass validatePassword: for example "abcd" (4 chars) shows
        // new_password_error, while "abcde" (5 chars) passes.
        if (password.isEmpty()) {
            tv_new_password.text = resources.getString(R.string.new_password_empty)
            tl_new_pass.isErrorEnabled = true
        } else if (!validatePassword(password)) {
            tv_new_password.text = resources.getString(R.string.new_password_error)
            tl_new_pass.isErrorEnabled = true
        } else {
            tv_new_password.text = null
            tl_new_pass.isErrorEnabled = false
        }
        return tl_new_pass.isErrorEnabled
    }

    // Returns true when the old password field shows an error.
    private fun verifyOldPass(password: String): Boolean {
        // This field is only checked for being non-empty; its message can also be replaced by a
        // server error in onChangeError.
        if (password.isEmpty()) {
            tv_old_password.text = resources.getString(R.string.enter_email_address)
            tl_old_pass.isErrorEnabled = true
        } else {
            tv_old_password.text = null
            tl_old_pass.isErrorEnabled = false
        }
        return tl_old_pass.isErrorEnabled
    }

    fun validatePassword(password: String): Boolean {
        // Strictly greater than 4, so the shortest accepted password has 5 characters.
        return password.length > 4
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bt_save -> {
                savePassword()
            }
        }
    }

    private fun savePassword() {
        hideSoftKeyboard()
        // When there is no network the offline dialog is shown and nothing is validated or sent.
        if (!CommonUtil.isNetworkAvailable(this)) {
            VVApplication.getInstance().showNetNotAvaribleDlg(this, this, null)
            return
        }

        // The checks run in this order and stop at the first field with an error, so fields after
        // it keep their previous error state.
        if (verifyOldPass(et_old_password.text.toString().trim())) {
            return
        }

        if (verifyPass(et_new_password.text.toString().trim())) {
            return
        }

        if (verifyRePass(et_reenter_password.text.toString().trim())) {
            return
        }


        if (!tl_old_pass.isErrorEnabled && !tl_new_pass.isErrorEnabled && !tl_reenter_pass.isErrorEnabled) {
            val email = tl_old_pass.editText?.text.toString().trim()
            val password = tl_new_pass.editText?.text.toString().trim()
            val repassword = tl_reenter_pass.editText?.text.toString().trim()
            // Covers the form with a loading overlay until the presenter calls back, and the
            // callbacks switch back to the form.
            stateLayout.showLoadingViewAbove()
            mChangePassActivityPresenter.onChangePass(this, email, password, repassword)
            // Taking focus pulls it off whichever EditText had it, which runs that field's
            // focus-loss validation; onChangeError turns the touch-mode focus back off afterwards.
            bt_save.isFocusable = true
            bt_save.isFocusableInTouchMode = true
            bt_save.requestFocus()
        }

    }
}
