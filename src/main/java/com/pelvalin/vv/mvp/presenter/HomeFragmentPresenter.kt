/*
 * Presenter for the home screen: it requests user info, function URLs, home data, side bar data,
 * the pop-up dialog, account info and unread-message status, and hands the results to the attached
 * view or to app-wide storage. Every request's subscription is passed to bindToDestroy together
 * with this presenter, so each request is tied to the presenter's teardown. Calls that go through
 * a model report back through IGetDataDelegate callbacks. The other calls subscribe directly to
 * HttpUtil Observables. The injected models are lateinit and must be injected before any request
 * method runs.
 */
package com.pelvalin.vv.mvp.presenter

import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.base.utils.JsonUtils
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.api.HttpUtil
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.AccountInfoBean
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.FunctionUrlBean
import com.pelvalin.vv.bean.HomeDataBean
import com.pelvalin.vv.bean.HomeDialogBean
import com.pelvalin.vv.bean.HomeLeftDrawBean
import com.pelvalin.vv.bean.StatusBean
import com.pelvalin.vv.bean.UserInfoBean
import com.pelvalin.vv.bean.body.AccountInfoBody
import com.pelvalin.vv.bean.body.GetHomeDataBody
import com.pelvalin.vv.bean.body.HasUnReadMessageBody
import com.pelvalin.vv.expansion.bindToDestroy
import com.pelvalin.vv.mvp.contract.HomeFragmentContract
import com.pelvalin.vv.mvp.model.FunctionUrlModel
import com.pelvalin.vv.mvp.model.GetPopBannerModel
import com.pelvalin.vv.mvp.model.GetSideBarDataModel
import com.pelvalin.vv.mvp.model.UserInfoBeanModel
import com.pelvalin.vv.utils.AppUtils

import io.reactivex.functions.Consumer

import javax.inject.Inject

class HomeFragmentPresenter @Inject constructor() : BasePresenter<HomeFragmentContract.View>(), HomeFragmentContract.Presenter {

    @Inject
    lateinit var mFunctionUrlModel: FunctionUrlModel

    @Inject
    lateinit var mGetPopBannerModel: GetPopBannerModel

    @Inject
    lateinit var mSideBarModel: GetSideBarDataModel

    @Inject
    lateinit var mUserInfoModel: UserInfoBeanModel

    override fun getUserInfo(activity: PBaseActivity) {
        //用于获取用户信息
        bindToDestroy(
            mUserInfoModel.getUserInfo(
                activity,
                object : IGetDataDelegate<BaseResponse<UserInfoBean>> {
                    override fun getDataSuccess(t: BaseResponse<UserInfoBean>) {
                        // Only code 0 with non-null data reaches onUserInfoSuccess; any other code
                        // ends here without calling onUserInfoError, which only sees delegate
                        // errors.
                        if (t .code == 0) {
                            val data = t.data
                            data?.let { mPresenterView?.onUserInfoSuccess(it) }
                        }
                    }

                    override fun getDataError(msg: String) {
                        mPresenterView?.onUserInfoError(msg)
                    }
                }
            ),
            this
        )
    }

    override fun getFunctionUrl(actvity: PBaseActivity) {
        //用于获取接口地址（FunctionUrl模块）
        bindToDestroy(
            mFunctionUrlModel.getFunctionUrl(
                actvity,
                object : IGetDataDelegate<BaseResponse<FunctionUrlBean>> {
                    override fun getDataSuccess(t: BaseResponse<FunctionUrlBean>) {
                        val data = t.data
                        data?.let {
                            // Stores the URLs in the application singleton rather than the view,
                            // so other code can read them; null data leaves any earlier value in
                            // place.
                            VVApplication.instance.mFunctionUrl = it
                        }

                    }

                    override fun getDataError(msg: String) {
                    }
                }
            ),
            this
        )
    }

    override fun getHomeData(activity: PBaseActivity, isCache: Boolean) {
        // Unlike the model-backed calls, this checks BaseResponse.RESPONSE_SUCCESS and sends the
        // server msg to onHomeDataError for every other code. isCache is passed straight to
        // HttpUtil.getBaseData.
        bindToDestroy(
            HttpUtil.getBaseData(GetHomeDataBody(), HomeDataBean::class.java, isCache)
                .subscribe(Consumer { response: BaseResponse<HomeDataBean> ->
                    if (response.code == BaseResponse.RESPONSE_SUCCESS) {
                        mPresenterView?.onHomeDataSuccess(response.data!!)
                    } else {
                        mPresenterView?.onHomeDataError(response.msg)
                    }
                },
                    Consumer { e ->
                        mPresenterView?.onHomeDataError(e.message ?: e.toString())
                    }),
            this
        )
    }

    override fun getSideBarData(activity: PBaseActivity){
        bindToDestroy(
            mSideBarModel.getSideBarData(
                activity,
                object: IGetDataDelegate<BaseResponse<HomeLeftDrawBean>> {
                    override fun getDataSuccess(t: BaseResponse<HomeLeftDrawBean>) {
                        // Side bar data reaches the view only for code 0 with non-null data; other
                        // codes and delegate errors produce no callback.
                        if (t .code == 0) {
                            val data = t.data
                            data?.let { mPresenterView?.onGetSideBarSuccess(it) }
                        }
                    }

                    override fun getDataError(msg: String) {

                    }
                }
            ),
            this
        )

    }


    override fun getHomeDialogData(activity: PBaseActivity){
        bindToDestroy(
            mGetPopBannerModel.getPopBanner(
                activity,
                object: IGetDataDelegate<BaseResponse<HomeDialogBean>> {
                    override fun getDataSuccess(t: BaseResponse<HomeDialogBean>) {
                        // Same rule for the pop-up dialog: code 0 with non-null data goes to
                        // onGetHomeDialogSuccess, while delegate errors go to
                        // onGetHomeDialogError.
                        if (t .code == 0) {
                            val data = t.data
                            data?.let { mPresenterView?.onGetHomeDialogSuccess(it) }
                        }
                    }

                    override fun getDataError(msg: String) {
                        mPresenterView?.onGetHomeDialogError(msg)
                    }
                }
            ),
            this
        )
    }

    override fun getAccountInfo(activity: PBaseActivity) {
        // The account bean is serialized to JSON and saved through AppUtils.setAccountInfo instead
        // of being sent to the view; the empty second lambda handles stream errors by doing
        // nothing.
        bindToDestroy(
            HttpUtil.getData(AccountInfoBody(), AccountInfoBean::class.java)
                .subscribe({ bean: AccountInfoBean?->AppUtils.setAccountInfo(JsonUtils.toJson(bean)) },
                    {}),
            this
        )
    }

    override  fun getHasUnReadMessage() {
        // Success and failure both call onGetHasUnReadMessage, once with the StatusBean and once
        // with a string. The view therefore receives both outcomes through this one method name.
        bindToDestroy(
            HttpUtil.getData(HasUnReadMessageBody(), StatusBean::class.java)
                .subscribe(
                    Consumer { bean -> mPresenterView.onGetHasUnReadMessage(bean) },
                    Consumer { e -> mPresenterView.onGetHasUnReadMessage(e.message ?: e.toString()) }),
            this
        )
    }


}
