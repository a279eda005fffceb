/*
 * Sends a password change through the injected ChangePassModel and reports the outcome to the
 * view. onChangePass passes the old, new and re-entered passwords unchanged to the model together
 * with a delegate. The returned disposable is kept with addDisposable, and the view is reached
 * through safe calls.
 */
package com.pelvalin.vv.mvp.presenter

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.ChangePassBean
import com.pelvalin.vv.mvp.contract.ChangePassActivityContract
import com.pelvalin.vv.mvp.model.ChangePassModel
import javax.inject.Inject

class ChangePassActivityPresenter @Inject constructor() : BasePresenter<ChangePassActivityContract.View>(), ChangePassActivityContract.Presenter {

    /**
     * Field-injected; it must be set before onChangePass runs, or the lateinit access throws.
     */
    @Inject
    lateinit var mChangePassModel: ChangePassModel

    override fun onChangePass(activity: BaseActivity, oldpass: String, newpass: String, reenterpass: String) {
        addDisposable(mChangePassModel.changePass(activity, oldpass, newpass, reenterpass, object : IGetDataDelegate<BaseResponse<ChangePassBean>> {
            override fun getDataSuccess(t: BaseResponse<ChangePassBean>) {
                t.let {
                    // Code 0 with data calls onChangeSuccess, and code 0 with null data calls
                    // nothing. Any other code goes to onChangeError with the server's own code and
                    // msg, so code 3 reaches the view as (3, msg).
                    if (it.code == 0) {
                        t.data?.let { ba ->
                            mPresenterView?.onChangeSuccess(ba)
                        }
                    } else {
                        mPresenterView?.onChangeError(it.code, it.msg)
                    }
                }


            }

            override fun getDataError(msg: String) {
                mPresenterView?.onChangeError(BaseResponse.RESPONSE_SUCCESS, msg)
            }
        }))
    }

}
