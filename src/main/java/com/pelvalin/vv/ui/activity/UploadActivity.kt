/*
 * Collects photos through the EasyPhotos album into GallerySelectAdapter and submits them in two
 * requests. onAddClick opens the album for the remaining slots, and onActivityResult appends the
 * picks to the adapter's photos list. onClick uploads those files through UploadPresenter.
 * uploadSuccess then reads the comment and sends a SubmitGalleryRequest carrying the returned
 * data_str, size_str and filetype_str. Both failure callbacks restore the form and show the
 * message, and a successful gallery submit closes the screen.
 */
package com.pelvalin.vv.ui.activity

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.base.constant.Key
import com.pelvalin.vv.base.mvpbase.BaseStateMvpActivity
import com.pelvalin.vv.bean.SubmitGalleryRequest
import com.pelvalin.vv.bean.UploadResponse
import com.pelvalin.vv.di.component.ActivityModule
import com.pelvalin.vv.expansion.click
import com.pelvalin.vv.mvp.contract.UploadContract
import com.pelvalin.vv.mvp.presenter.UploadPresenter
import com.pelvalin.vv.ui.adapter.GallerySelectAdapter
import com.pelvalin.vv.utils.AppUtils
import com.pelvalin.vv.utils.GlideEngine
import com.pelvalin.vv.utils.SPUtils
import java.io.File
import javax.inject.Inject

/**
 * Upload of the user's own style photos to the style gallery: pick up to five photos and add a
 * comment; submit uploads the photos, then sends the gallery entry with the uploaded files.
 */
class UploadActivity : BaseStateMvpActivity<UploadPresenter>(), UploadContract.View,
        GallerySelectAdapter.SelectPhotoListener, View.OnClickListener {

    @Inject
    lateinit var mUploadPresenter: UploadPresenter

    /**
     * Holds the selected photos; both the album limit and the upload read its photos list.
     */
    private val mAdapter = GallerySelectAdapter()

    /**
     * mUploadPresenter is lateinit, so inject(this) must run before it is returned.
     */
    override fun initInjector(): UploadPresenter {
        VVApplication.getInstance().apiComponent.plus(ActivityModule(this)).inject(this)
        return mUploadPresenter
    }

    override fun getSuccessView(): View {
        return LayoutInflater.from(this).inflate(R.layout.activity_upload, null, false)
    }

    override fun initView() {
        setupTitle(R.string.upload_my_photos)
        // There is nothing to load first, so the form shows at once instead of a loading state.
        stateLayout.showSuccessView()
        mAdapter.listener = this
        val rvPhoto = findViewById<RecyclerView>(R.id.rv_gallery_photo)
        rvPhoto.layoutManager = GridLayoutManager(this, 4)
        rvPhoto.adapter = mAdapter
    }

    override fun initData() {
    }

    override fun initEvent() {
        findViewById<View>(R.id.tv_submit).click(this)
    }

    /**
     * For example, with a max of 5 and 2 photos already chosen, setCount lets the album pick at
     * most 3.
     */
    override fun onAddClick(v: View?) {
        // The album may add only as many photos as are left below the adapter's max.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setCount(mAdapter.max - mAdapter.photos.size)
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .setFileProviderAuthority("$packageName.fileProvider")
                .setLanguage(AppUtils.getUserLanguage())
                .start(REQUEST_ALBUM)
    }

    override fun onPhotoClick(v: View?, position: Int) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && data != null) {
            // The album returns its picks under "keyOfEasyPhotosResult"; if the list is missing,
            // nothing is added.
            val photos = data.getParcelableArrayListExtra<Photo>("keyOfEasyPhotosResult") ?: return
            // Appended rather than replaced, so the total stays within max only through the count
            // set in onAddClick.
            mAdapter.photos.addAll(photos)
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View?) {
        if (v?.id != R.id.tv_submit) return
        // Checked before showing the loading state, so submitting with no photos only shows a
        // toast.
        if (mAdapter.photos.isEmpty()) {
            showToast(getString(R.string.upload_photo_empty))
            return
        }
        // Stays up through both requests until a failure or the final success puts the form back.
        stateLayout.showLoadingViewAbove()
        // Each Photo's path becomes a File, in selection order.
        mUploadPresenter.upload(mAdapter.photos.map { File(it.path) }, this)
    }

    override fun uploadSuccess(response: UploadResponse) {
        // The comment is read when the upload finishes, so edits typed during the upload are
        // included. It may be empty.
        val comment = findViewById<EditText>(R.id.et_comment).text.toString().trim()
        mUploadPresenter.submitGallery(SubmitGalleryRequest(act = ACT_SUBMIT_GALLERY,
                user_name = SPUtils.getString(Key.USER_EMAIL), comment = comment,
                fileListId = response.datas.data_str, fileListSize = response.datas.size_str,
                fileListType = response.datas.filetype_str), this)
    }

    override fun uploadFailed(msg: String) {
        stateLayout.showSuccessView()
        showToast(msg)
    }

    override fun submitGallerySuccess() {
        stateLayout.showSuccessView()
        showToast(getString(R.string.submit_success))
        // A failed gallery submit keeps the photos and comment, and submitting again uploads the
        // photos a second time.
        finish()
    }

    override fun submitGalleryFailed(msg: String) {
        stateLayout.showSuccessView()
        showToast(msg)
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the album's result.
         */
        private const val REQUEST_ALBUM = 101
        /**
         * The "act" of ajax.php that adds a photo entry to the style gallery.
         */
        private const val ACT_SUBMIT_GALLERY = "submit_style_gallery"
    }
}
