/*
 * Loads category data through the injected CategoryDataModel and passes it to the fragment's view.
 * getCategoryInfo gives the model a delegate. When the response has code 0 and non-null data, the
 * view receives categoryBean.data, and error messages from the model go to onCategoryError. The
 * disposable that the model returns is bound to this presenter with bindToDestroy. The view is
 * reached through safe calls, so a missing view receives nothing.
 */
package com.pelvalin.vv.mvp.presenter

import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.CategoryBean
import com.pelvalin.vv.expansion.bindToDestroy
import com.pelvalin.vv.mvp.contract.CategoryFragmentContract
import com.pelvalin.vv.mvp.model.CategoryDataModel
import javax.inject.Inject

class CategoryFragmentPresenter @Inject constructor() : BasePresenter<CategoryFragmentContract.View>(), CategoryFragmentContract.Presenter {

    /**
     * Field-injected, so it must be set before getCategoryInfo runs, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mCategoryDataModel: CategoryDataModel
    override fun getCategoryInfo(activity: PBaseActivity) {
       bindToDestroy(mCategoryDataModel.getCategoryData(activity, object : IGetDataDelegate<BaseResponse<CategoryBean>> {
            override fun getDataSuccess(t: BaseResponse<CategoryBean>) {
                t.let {
                    if (it.code == 0) {
                        it.data?.let { categoryBean ->
                            mPresenterView?.onCategorySuccess(categoryBean.data)
                        }
                    }
                }

            }

            override fun getDataError(msg: String) {
                mPresenterView?.onCategoryError(msg)
            }
        }), this)
    }

}
