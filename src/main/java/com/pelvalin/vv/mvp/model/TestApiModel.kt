/*
 * Issues a single TestApi request and hands the decoded TestApiBean to a delegate, unwrapped
 * rather than inside a BaseResponse. testApi sets the delegate before it builds the request, then
 * returns HttpManager's Disposable.
 */
package com.pelvalin.vv.mvp.model

import com.pelvalin.base.framework.BaseActivity
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.retrofit.listener.HttpOnNextListener
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.api.TestApi
import com.pelvalin.vv.bean.TestApiBean
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class TestApiModel  @Inject constructor() {


  private var mDelegate: IGetDataDelegate<TestApiBean>? = null

  private val httpListener = object : HttpOnNextListener<TestApiBean>() {

    override fun onNext(dataBean: TestApiBean) {
        // The non-null assertion requires that testApi set the delegate before this callback runs,
        // or the call throws.
        mDelegate!!.getDataSuccess(dataBean)
    }

    override fun onCacheNext(string: String) {
      super.onCacheNext(string)
    }

    override fun onError(e: Throwable) {
      super.onError(e)
      mDelegate!!.getDataError(e.message ?: "error")
    }
  }

  fun testApi(activity: BaseActivity, delegate: IGetDataDelegate<TestApiBean>): Disposable {
    mDelegate = delegate
    val homeApi = TestApi(httpListener, activity)
    return HttpManager.getInstance().doHttpDeal(homeApi)
  }
}
