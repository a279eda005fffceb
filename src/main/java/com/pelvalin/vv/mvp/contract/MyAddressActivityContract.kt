/*
 * Declares the address-book MVP contract. It has three requests, list, delete and set default, and
 * each takes a BaseActivity. Each request has a matching success and String-error callback on the
 * View.
 */
package com.pelvalin.vv.mvp.contract

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.base.framework.mvp.IPresenter
import com.pelvalin.base.framework.mvp.IView
import com.pelvalin.vv.bean.AddressDataBean

interface MyAddressActivityContract {
    interface View : IView {
        fun onGetAddressDataSuccess(addressInfo: AddressDataBean)
        fun onGetAddressDataError(msg: String)
        /**
         * The delete and set-default success callbacks carry no data. Only the list callback
         * delivers an AddressDataBean.
         */
        fun onDeleteAddressSuccess()
        fun onDeleteAddressError(msg: String)
        fun onSetDefaultAddressSuccess()
        fun onSetDefaultAddressError(msg: String)
    }

    interface Presenter : IPresenter<View> {
        fun getMyAddressList(activity: BaseActivity)
        fun deleteAddress(activity: BaseActivity, addressID: String)
        /**
         * type is a plain String. This contract does not fix its allowed values.
         */
        fun setDefaultAddress(activity: BaseActivity, addressID: String, type: String)
    }

}
