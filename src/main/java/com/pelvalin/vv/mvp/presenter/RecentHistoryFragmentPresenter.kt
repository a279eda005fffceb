/*
 * Builds the recently viewed goods list: the visit history saved through SPUtils is a JSON object
 * whose keys are goods ids, which getRecentHistory joins into one underscore-separated string and
 * sends through GetProductRecentDataModel. Results reach the view via onGetRecentHistorySuccess or
 * onGetRecentHistoryError, and an absent history short-circuits to an empty bean with no request.
 */
package com.pelvalin.vv.mvp.presenter

import com.pelvalin.base.framework.mvp.BasePresenter
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.base.constant.Key
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.ProductHistoryBean
import com.pelvalin.vv.expansion.bindToDestroy
import com.pelvalin.vv.mvp.contract.RecentHistoryFragmentContract
import com.pelvalin.vv.mvp.model.GetProductRecentDataModel
import com.pelvalin.vv.utils.LruHashMap
import com.pelvalin.vv.utils.SPUtils
import org.json.JSONObject
import javax.inject.Inject

class RecentHistoryFragmentPresenter @Inject constructor() : BasePresenter<RecentHistoryFragmentContract.View>(), RecentHistoryFragmentContract.Presenter {

    @Inject
    lateinit var mGetProductRecentDataModel: GetProductRecentDataModel

    override fun getRecentHistory(activity: PBaseActivity) {
        var goodsVisitHistory = SPUtils.getString(Key.GOODS_VISIT_HISTORY)
        // The literal string "null" is treated like an empty value, so both give the view an empty
        // list without a network call.
        if (goodsVisitHistory.isEmpty() || "null" == goodsVisitHistory) {
            mPresenterView.onGetRecentHistorySuccess(ProductHistoryBean(ArrayList(), ""))
            return
        }
        var lruHashMap = toLruHashMap(goodsVisitHistory)
        var goodsId = ""
        // Each later key is prepended, joined with "_"
        for (entry in lruHashMap.entries) {
            var key = entry.key
            // Example: keys iterated as a, b, c give "a", then "b_a", then "c_b_a", so the last
            // key in map order ends up first.
            goodsId = if (goodsId.isNotEmpty()) {
                key + "_" + goodsId
            } else {
                key
            }
        }
        var listener: IGetDataDelegate<BaseResponse<ProductHistoryBean>> = object : IGetDataDelegate<BaseResponse<ProductHistoryBean>> {
            override fun getDataSuccess(t: BaseResponse<ProductHistoryBean>) {
                // Code 0 with null data calls neither view method; any other code sends the server
                // msg to the error callback.
                if (t.code == 0) {
                    t.data?.let {
                        mPresenterView?.onGetRecentHistorySuccess(it)
                    }
                } else {
                    mPresenterView?.onGetRecentHistoryError(t.msg)
                }
            }

            override fun getDataError(msg: String) {
                mPresenterView?.onGetRecentHistoryError(msg)
            }
        }
        bindToDestroy(mGetProductRecentDataModel.getProductRecentData(activity, goodsId, listener), this)
    }

    private fun toLruHashMap(values: String): LruHashMap<String, String> {
        // Only the keys and the toString of each value are kept; JSONObject throws JSONException
        // on malformed text, and getRecentHistory does not catch it.
        var map: LruHashMap<String, String> = LruHashMap<String, String>(40, 0.75f, true, 40)
        var jb = JSONObject(values)
        val keyItr = jb.keys()
        while (keyItr.hasNext()) {
            val key = keyItr.next().toString()
            val item = jb.get(key).toString()
            map.put(key, item)
        }
        return map
    }
}
