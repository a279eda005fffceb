/*
 * Fetches start-page data, a BaseResponse<StartPageBean>, and hands it to an IGetDataDelegate.
 * getStartPage stores the delegate and lets HttpManager run a GetStartPageApi wired to the shared
 * httpListener. The listener sends the network result, a cached JSON string decoded with Gson, or
 * an error text to whatever delegate mDelegate holds when the callback fires. The request takes no
 * parameters beyond the activity.
 */
package com.pelvalin.vv.mvp.model

import android.util.Log
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.GetStartPageApi
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.StartPageBean
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class GetStartPageModel @Inject constructor(){

    private var mDelegate: IGetDataDelegate<BaseResponse<StartPageBean>>? = null

    private val httpListener = object : HttpOnNextListener<BaseResponse<StartPageBean>>() {
        override fun onNext(data: BaseResponse<StartPageBean>) {
            mDelegate?.getDataSuccess(data)
        }

        override fun onCacheNext(string: String){
            super.onCacheNext(string)
            // The TypeToken subclass keeps StartPageBean inside BaseResponse visible to Gson at
            // runtime.
            val listType = object : TypeToken<BaseResponse<StartPageBean>>() {

            }.getType()
            try {
                // Bad cached JSON, or a delegate that was never set, raises an exception that the
                // catch only logs.
                mDelegate!!.getDataSuccess(Gson().fromJson<BaseResponse<StartPageBean>>(string,listType))
            }catch (e: Exception){
                Log.d("CacheException",e.message)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // A null exception message is replaced by "error".
            mDelegate?.getDataError(e.message ?: "error")
        }
    }

    fun getStartPage(activity: PBaseActivity,delegate: IGetDataDelegate<BaseResponse<StartPageBean>>): Disposable{
        mDelegate = delegate
        val getStartPageApi = GetStartPageApi(httpListener,(activity as RxAppCompatActivity))
        // The caller receives the Disposable and can use it to cancel the request.
        return  HttpManager.getInstance().doHttpDeal(getStartPageApi)

    }
}
