/*
 * Shows one style-gallery post, with its text, like widget, paged images, related goods and share
 * buttons. launch starts the activity from inside a LoginUtils login callback. initData reads the
 * gallery id, adds a list fragment and asks the presenter for the post detail. The presenter
 * answers through onGetGalleryDetailSuccess or onGetGalleryDetailError. imgUrlList, nowPosition,
 * imgSize and isClickSwipe are shared by the pager listener, the arrow buttons and share(), and
 * share() does nothing until the detail has arrived.
 */
package com.pelvalin.vv.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.support.v4.content.FileProvider
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.example.xbzhang.autologindemo.FaceBookShareUtils
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.pelvalin.vv.R
import com.pelvalin.vv.base.mvpbase.BaseStateMvpActivity
import com.pelvalin.vv.bean.GalleryBean
import com.pelvalin.vv.bean.GalleryInfoBean
import com.pelvalin.vv.bean.GoodsInfo
import com.pelvalin.vv.bean.ImgInfo
import com.pelvalin.vv.common.pinterest.RPinterestManager
import com.pelvalin.vv.common.share.Mode
import com.pelvalin.vv.common.twitter.RTwitterManager
import com.pelvalin.vv.di.component.ActivityModule
import com.pelvalin.vv.expansion.getMainComponent
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.google.EventData.Companion.eventType
import com.pelvalin.vv.google.EventData.Companion.param
import com.pelvalin.vv.handle.URLManager
import com.pelvalin.vv.mvp.contract.BigImageActivityContract
import com.pelvalin.vv.mvp.presenter.BigImageActivityPresenter
import com.pelvalin.vv.ui.adapter.GalleryGoodsAdapter
import com.pelvalin.vv.ui.adapter.ImageAdapter
import com.pelvalin.vv.ui.fragment.StyleGalleryListFragment
import com.pelvalin.vv.utils.FileUtils
import com.pelvalin.vv.utils.LoginUtils

import java.io.File

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_big_image.*

import org.cchao.imagepreviewlib.ImagePreviewBuilder
import org.cchao.imagepreviewlib.ImagePreviewExitListener
import org.cchao.imagepreviewlib.ImagePreviewSelectListener

/**
 * 图片
 */
class BigImageActivity : BaseStateMvpActivity<BigImageActivityPresenter>(), BigImageActivityContract.View {
    /**
     * Filled by inject() inside initInjector, then returned there as the presenter for the base
     * class.
     */
    @Inject
    lateinit var bigImageActivityPresenter: BigImageActivityPresenter
    /**
     * Set from the intent extra in initData and passed to the presenter.
     */
    private var galleryId = ""
    /**
     * Created on the first Facebook share and reused after that, so its callback is registered
     * only once.
     */
    private var faceBookShareUtils: FaceBookShareUtils? = null
    /**
     * Stays null until the detail loads, and share() returns early while it is null.
     */
    private var galleryInfoBean: GalleryInfoBean? = null
    /**
     * Index of the selected pager page. Only onPageSelected writes it, and the arrows and share()
     * read it.
     */
    private var nowPosition = 0
    /**
     * Number of image URLs, so imgSize - 1 is the last valid page index for the arrow bounds.
     */
    private var imgSize = 0
    /**
     * Set by an arrow click just before setCurrentItem, so that onPageSelected does not also log a
     * swipe event. onPageSelected then resets it.
     */
    private var isClickSwipe = false
    /**
     * Rebuilt in showImage. The same list feeds the pager adapter, the full-screen preview and
     * share()'s lookup by nowPosition.
     */
    private var imgUrlList = ArrayList<String>()

    companion object {
        const val KEY_GALLERYID = "key_galleryId"
        // The intent is only built and started inside onlogin, so the activity opens only once
        // LoginUtils calls that method.
        fun launch(context: Context, galleryId: String) {
            LoginUtils.setLoginListener(object : LoginUtils.ILogin {
                override fun onlogin() {
                    Analytics.event.push(eventType.STYLE_GALLERY_PHOTO) {
                        EventData().apply {
                            put(param.EVENT_LABEL, galleryId)
                        }.done()
                    }

                    val intent = Intent(context, BigImageActivity::class.java)
                    intent.putExtra(KEY_GALLERYID, galleryId)
                    context.startActivity(intent)
                }
            }, context)
        }
    }

    override fun getSuccessView(): View {
        return View.inflate(this, R.layout.activity_big_image, null)
    }

    override fun initInjector(): BigImageActivityPresenter {
        // inject must run before the return, because reading the lateinit field uninitialised
        // throws UninitializedPropertyAccessException.
        getMainComponent().plus(ActivityModule(this))
                .inject(this)

        return bigImageActivityPresenter
    }

    override fun initView() {
        //隐藏界面左上角
        toolbar.visibility = View.GONE
        stateLayout.showSuccessView()
    }

    override fun initData() {
        // getStringExtra can return null, and assigning that to this non-null String property
        // throws, so callers must go through launch.
        galleryId = intent.getStringExtra(KEY_GALLERYID)
        // The loading view stays until one of the presenter callbacks replaces it.
        stateLayout.showLoadingView()

        // commitNow adds the fragment synchronously. AllowingStateLoss avoids an exception if the
        // state is already saved.
        supportFragmentManager.beginTransaction()
                .add(
                        R.id.fl_fragment,
                        StyleGalleryListFragment.newInstance("0", 3),
                        "StyleGalleryListFragment"
                )
                .commitNowAllowingStateLoss()

        // The result comes back through onGetGalleryDetailSuccess or onGetGalleryDetailError.
        bigImageActivityPresenter.onGetGalleryDetail(galleryId)

        include_off.setType(2)
    }

    override fun initEvent() {
        // share() matches on these type codes: 1 Facebook, 2 Pinterest, 3 Twitter and 8 for this
        // button, which goes through the system chooser.
        iv_facebook.setOnClickListener {
            share(1)
        }

        iv_printerest.setOnClickListener {
            share(2)
        }

        iv_twitter.setOnClickListener {
            share(3)
        }

        iv_instagram.setOnClickListener {
            share(8)
        }

        iv_close.setOnClickListener {
            Analytics.event.push(eventType.STYLE_GALLERY_PHOTO_CLOSE_CLICK)
            finish()
        }

        iv_arrow_right.setOnClickListener {
            // At the last page the click is ignored and no event is logged. For example, with
            // imgSize 3 and nowPosition 2, 2 >= 2 returns.
            if (nowPosition >= imgSize - 1) {
                return@setOnClickListener
            }
            Analytics.event.push(eventType.STYLE_GALLERY_PHOTO_TURN_RIGHT_CLICK)
            isClickSwipe = true
            vp_data.setCurrentItem(nowPosition + 1, true)
        }

        iv_arrow_left.setOnClickListener {
            // At the first page the click is ignored, the mirror of the right-arrow bound.
            if (nowPosition <= 0) {
                return@setOnClickListener
            }
            Analytics.event.push(eventType.STYLE_GALLERY_PHOTO_TURN_LEFT_CLICK)
            isClickSwipe = true
            vp_data.setCurrentItem(nowPosition - 1, true)
        }
    }

    override fun showToast(msg: String?) {
        // msg!! throws if the presenter passes null.
        Toast.makeText(this, msg!!, Toast.LENGTH_SHORT).show()
    }

    override fun onGetGalleryDetailSuccess(data: GalleryInfoBean) {
        galleryInfoBean = data
        tv_comment.text = data.baseInfo.comment
        tv_author.text = "@${data.baseInfo.nick}"
        tv_date.text = data.baseInfo.postTime
        // Builds the like widget's bean from the post's favourite count, id and favourite flag.
        sgv_like.setData(this, GalleryBean(data.baseInfo.favourite,
                data.baseInfo.galleryId,
                "",
                data.baseInfo.isFavourite), true, 4)

        // showImage fills imgUrlList and imgSize, which share() and the arrows need, before the
        // success view is shown.
        showImage(data.imgInfo)
        showGoodsData(data.goodsInfo)
        stateLayout.showSuccessView()
    }

    override fun onGetGalleryDetailError(msg: String) {
        stateLayout.showErrorView()
        showToast(msg)
    }

    private fun showImage(imgList: ArrayList<ImgInfo>) {
        // A single image hides both arrows. Otherwise only the right arrow is shown, and the left
        // one appears once onPageSelected moves past page 0.
        if (imgList.size == 1) {
            iv_arrow_left.visibility = View.GONE
            iv_arrow_right.visibility = View.GONE
        } else
            iv_arrow_right.visibility = View.VISIBLE

        imgUrlList = ArrayList()
        imgList.forEach {
            // Each raw url is turned into a full image URL through URLManager before it is used.
            imgUrlList.add(URLManager.getTicketImageUrl(it.url))
        }

        imgSize = imgUrlList.size
        vp_data.adapter = ImageAdapter(this, imgUrlList, 1f).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setOnSelectedCallBack(object : ImageAdapter.SelectedCallBack {
                override fun onSelected(view: View, position: Int) {
                    // Tapping a page opens the full-screen preview at that page and passes the
                    // tapped view for the shared transition.
                    ImagePreviewBuilder.from(this@BigImageActivity)
                            .setInitPosition(position)
                            .setImageUrlArray(imgUrlList)
                            .setPairView(view)
                            .setImagePreviewExitListener(object : ImagePreviewExitListener {
                                override fun exitView(position: Int): View {
                                    // Returns the pager child whose tag equals the preview's
                                    // position, so the exit animation lands on that page.
                                    return vp_data.findViewWithTag(
                                            position
                                    )
                                }
                            })
                            .setImagePreviewSelectListener(object : ImagePreviewSelectListener {
                                override fun onPageSelect(position: Int) {
                                    // Moves the pager without animation to the page shown in the
                                    // preview, so closing the preview returns to the same image.
                                    vp_data.setCurrentItem(position, false)
                                }
                            })
                            .startActivity()
                }
            })
        }
        vp_data.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // The old nowPosition is compared with the new page before it is overwritten. For
            // example, moving from 1 to 2 without an arrow click logs SWIPE_RIGHT, and 2 to 1 logs
            // SWIPE_LEFT.
            override fun onPageSelected(position: Int) {
                //如果没有手动切换
                if (!isClickSwipe && nowPosition < position) {
                    Analytics.event.push(eventType.STYLE_GALLERY_PHOTO_TURN_SWIPE_RIGHT)
                } else if (!isClickSwipe && nowPosition > position) {
                    Analytics.event.push(eventType.STYLE_GALLERY_PHOTO_TURN_SWIPE_LEFT)
                }
                isClickSwipe = false
                nowPosition = position
                // With one image both arrows stay hidden, as set in showImage.
                if (imgSize > 1) {
                    iv_arrow_left.visibility = if (nowPosition > 0) View.VISIBLE else View.GONE
                    iv_arrow_right.visibility = if (nowPosition < imgSize - 1) View.VISIBLE else View.GONE
                }
            }
        })

        // Keeps up to 5 pages on each side of the current page alive, so moving between nearby
        // images does not reload them.
        vp_data.offscreenPageLimit = 5
    }

    private fun showGoodsData(goodsInfoList: ArrayList<GoodsInfo>?) {
        // A null or empty list hides both the goods list and its heading.
        if (goodsInfoList == null || goodsInfoList.isEmpty()) {
            rv_goods.visibility = View.GONE
            tv_show_it.visibility = View.GONE
        } else {
            rv_goods.visibility = View.VISIBLE
            tv_show_it.visibility = View.VISIBLE
            // Turns off nested scrolling, so the enclosing scroll container handles scrolling of
            // the whole screen.
            rv_goods.isNestedScrollingEnabled = false

            rv_goods.layoutManager = LinearLayoutManager(this)

            val adapter = GalleryGoodsAdapter(this)
            adapter.addDataAll(goodsInfoList)
            rv_goods.adapter = adapter
        }
    }

    /**
     * 分享
     */
    private fun share(type: Int) {
        // The click event is logged before the guards, so it counts even when nothing is shared.
        Analytics.event.push(eventType.STYLE_GALLERY_PHOTO_SHARE_CLICK)
        if (imgUrlList.isEmpty()) {
            return
        }

        if (galleryInfoBean == null) {
            return
        }

        // The URL of the image currently shown. Only the type 8 and type 3 branches use it.
        val url = imgUrlList[nowPosition]
        when (type) {
            2 -> {
                Analytics.event.push(eventType.SHARE_PINTEREST)
                // Pinterest and Facebook share the post's shareUrl, not the image itself.
                RPinterestManager.getInstance().shareImage(this, galleryInfoBean!!.baseInfo.shareUrl)
            }

            1 -> {
                Analytics.event.push(eventType.SHARE_FACEBOOK)
                if (faceBookShareUtils == null) {
                    faceBookShareUtils = FaceBookShareUtils(this, object : FacebookCallback<Sharer.Result> {
                        override fun onSuccess(result: Sharer.Result?) {
                            showToast("share success")
                        }

                        override fun onCancel() {
                            showToast("Cancel share")
                        }

                        override fun onError(error: FacebookException?) {
                            showToast("share fail")
                        }
                    })
                }
                faceBookShareUtils?.share(galleryInfoBean!!.baseInfo.shareUrl)
            }

            8 -> {
                // The loading overlay covers the screen until Glide calls back, and both callbacks
                // restore the success view.
                stateLayout.showLoadingViewAbove()
                Glide.with(this)
                        .asBitmap()
                        .load(url)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                //保存图片
                                val file = File(FileUtils.saveImageToExternal(resource, "temp.jpg"))
                                // The authority packageName + ".fileProvider" must match a
                                // FileProvider declared in the manifest, or getUriForFile throws.
                                val uri = FileProvider.getUriForFile(
                                        this@BigImageActivity,
                                        packageName + ".fileProvider",
                                        file
                                )

                                // Create the share Intent
                                val share = Intent(Intent.ACTION_SEND)
                                share.type = "image/*"
                                share.putExtra(Intent.EXTRA_STREAM, uri)
                                startActivity(Intent.createChooser(share, "Share to"))
                                stateLayout.showSuccessView()
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                stateLayout.showSuccessView()
                            }
                        })
            }

            3 -> {
                stateLayout.showLoadingViewAbove()
                Glide.with(this)
                        .asBitmap()
                        .load(url)
                        .into(object : SimpleTarget<Bitmap>() {
                            // Twitter needs the bitmap, so its event is logged only after the
                            // image loads, unlike Facebook and Pinterest.
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                stateLayout.showSuccessView()
                                Analytics.event.push(eventType.SHARE_TWITTER)
                                // The post comment is passed twice along with the bitmap, and the
                                // result lambda ignores all of its arguments.
                                RTwitterManager.getInstance()
                                        .share(
                                                this@BigImageActivity,
                                                galleryInfoBean!!.baseInfo.shareUrl,
                                                galleryInfoBean!!.baseInfo.comment,
                                                resource,
                                                galleryInfoBean!!.baseInfo.comment,
                                                Mode.Native,
                                                { _, _, _ -> })
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                stateLayout.showSuccessView()
                            }
                        })
            }
        }
    }
}
