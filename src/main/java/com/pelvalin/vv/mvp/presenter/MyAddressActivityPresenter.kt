/*
 * Loads addresses, deletes one, and sets a default through two injected models. Each call takes an
 * IGetDataDelegate callback and passes the model's return value, with this presenter, to
 * bindToDestroy. Every callback treats response code 0 as success and any other code as an error
 * carrying the response msg. Request failures arrive through getDataError as a plain message. The
 * view is reached by safe calls, so a callback that runs while mPresenterView is null does
 * nothing.
 */
package com.pelvalin.vv.mvp.presenter

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.bean.AddressDataBean
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.expansion.bindToDestroy
import com.pelvalin.vv.mvp.contract.MyAddressActivityContract
import com.pelvalin.vv.mvp.model.GetAddressDataModel
import com.pelvalin.vv.mvp.model.UpdateAddressDataModel

import javax.inject.Inject

class MyAddressActivityPresenter @Inject constructor() : BasePresenter<MyAddressActivityContract.View>(),
    MyAddressActivityContract.Presenter {
    @Inject
    lateinit var mGetAddressDataModel: GetAddressDataModel

    @Inject
    lateinit var mUpdateAddressDataModel: UpdateAddressDataModel


    override fun getMyAddressList(activity: BaseActivity) {
        // Requests with the fixed arguments "ALL" and 0. Only a non-null data payload is
        // forwarded, so code 0 with null data reaches the view as neither success nor error.
        bindToDestroy(mGetAddressDataModel.getAddressData(activity,"ALL",0, object : IGetDataDelegate<BaseResponse<AddressDataBean>> {
            override fun getDataSuccess(t: BaseResponse<AddressDataBean>) {
                if(t.code == 0){
                    t.data?.let { mPresenterView?.onGetAddressDataSuccess(it) }
                }else{
                    mPresenterView?.onGetAddressDataError(t.msg)

                }

            }

            override fun getDataError(msg: String) {
                mPresenterView?.onGetAddressDataError(msg)
            }

        }), this)
    }

    override fun deleteAddress(activity: BaseActivity, addressID: String) {
        bindToDestroy(mUpdateAddressDataModel.deleteAddress(activity,addressID, object : IGetDataDelegate<BaseResponse<AddressDataBean>> {
            override fun getDataSuccess(t: BaseResponse<AddressDataBean>) {
                if(t.code == 0){
                    // Success is reported only when code is 0 and data is non-null. Code 0 with
                    // null data triggers no view callback at all.
                    if(t.data!=null){
                        mPresenterView?.onDeleteAddressSuccess()
                    }
                }else{
                    mPresenterView?.onDeleteAddressError(t.msg)
                }

            }

            override fun getDataError(msg: String) {
                mPresenterView?.onDeleteAddressError(msg)
            }

        }), this)
    }

    /**
     * Uses the same code and data checks as deleteAddress. The type string goes to the model
     * unchanged.
     */
    override fun setDefaultAddress(activity: BaseActivity, addressID: String, type: String) {
        bindToDestroy(mUpdateAddressDataModel.setDefaultAddress(activity,addressID, type,object : IGetDataDelegate<BaseResponse<AddressDataBean>> {
            override fun getDataSuccess(t: BaseResponse<AddressDataBean>) {
                if(t.code == 0){
                    if(t.data!=null){
                        mPresenterView?.onSetDefaultAddressSuccess()
                    }
                }else{
                    mPresenterView?.onSetDefaultAddressError(t.msg)
                }

            }

            override fun getDataError(msg: String) {
                mPresenterView?.onSetDefaultAddressError(msg)
            }

        }), this)
    }

}
