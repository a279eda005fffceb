/*
 * initData fills HttpManager.BASE_URL if it is still empty, starts the GetStartPageModel request,
 * and separately posts mGoMain on mHandler. The image appears only if the response arrives before
 * that timer fires. onDestroy removes the pending runnable and disposes the request, so leaving
 * the screen early does not open MainActivity.
 */
package com.pelvalin.vv.ui.activity

import android.content.Intent
import android.os.Handler
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.vv.MainActivity
import com.pelvalin.vv.R
import com.pelvalin.vv.api.IGetDataDelegate
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.base.constant.Host
import com.pelvalin.vv.base.constant.Page
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.StartPageBean
import com.pelvalin.vv.handle.URLManager
import com.pelvalin.vv.mvp.model.GetStartPageModel
import com.pelvalin.vv.utils.AppUtils
import io.reactivex.disposables.Disposable

/**
 * The launcher: shows the start page image from the server for a moment, then opens
 * MainActivity. The home screen opens after the same delay when the image cannot be had.
 */
class SplashActivity : PBaseActivity() {

    private val mGetStartPageModel = GetStartPageModel()
    private var mDisposable: Disposable? = null
    private val mHandler = Handler()
    /**
     * finish() drops the splash from the back stack, so pressing back in MainActivity does not
     * return here.
     */
    private val mGoMain = Runnable {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun useDefaultToolBar(): Boolean = false

    override fun initLayout() {
        setContentView(R.layout.activity_splash)
    }

    override fun initView() {
    }

    override fun initData() {
        // MainActivity sets the base URL for good; the start page request needs it earlier.
        if (HttpManager.BASE_URL.isEmpty()) {
            HttpManager.BASE_URL = Host.HTTPS + Page.HOME + "/" + AppUtils.getUserLanguage() + "/"
        }
        mDisposable = mGetStartPageModel.getStartPage(this, object : IGetDataDelegate<BaseResponse<StartPageBean>> {
            override fun getDataSuccess(t: BaseResponse<StartPageBean>) {
                val imgUrl = t.data?.img_url
                // Skips the image on a non-zero code or an empty URL. It also skips it once the
                // activity is finishing, so no Glide load starts for a screen on its way out.
                if (t.code == 0 && !imgUrl.isNullOrEmpty() && !isFinishing) {
                    Glide.with(this@SplashActivity).load(URLManager.getImageUrl(imgUrl))
                            .into(findViewById<ImageView>(R.id.iv_splash))
                }
            }

            override fun getDataError(msg: String) {
            }
        })
        // The delay counts from when the request is sent, not from when the image arrives, so a
        // slow response may never be shown.
        mHandler.postDelayed(mGoMain, SHOW_TIME)
    }

    override fun initEvent() {
    }

    override fun onDestroy() {
        // Without this, backing out during the delay would still start MainActivity once the delay
        // ran out.
        mHandler.removeCallbacks(mGoMain)
        mDisposable?.dispose()
        super.onDestroy()
    }

    companion object {
        /**
         * Milliseconds, as postDelayed expects: 2000 is two seconds.
         */
        private const val SHOW_TIME = 2000L
    }
}
