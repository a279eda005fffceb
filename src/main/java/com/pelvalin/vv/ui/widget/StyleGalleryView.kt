package com.pelvalin.vv.ui.widget

import android.app.Activity
import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife

import com.pelvalin.vv.R
import com.pelvalin.vv.base.constant.Key
import com.pelvalin.vv.bean.GalleryBean
import com.pelvalin.vv.bean.MessageZanEvent
import com.pelvalin.vv.bean.UploadGalleryResult
import com.pelvalin.vv.expansion.click
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventType
import com.pelvalin.vv.google.TrackEvent
import com.pelvalin.vv.mvp.contract.StyleGalleryViewContract
import com.pelvalin.vv.mvp.presenter.StyleGalleryViewPresenter
import com.pelvalin.vv.utils.LruHashMap
import com.pelvalin.vv.utils.SPUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StyleGalleryView : FrameLayout, View.OnClickListener, StyleGalleryViewContract.View {

    /**
     * This constructor and the three-argument one only register with EventBus; they do not inflate
     * the layout, so root stays null and onFinishInflate binds no views.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    companion object {
        /**
         * home
         */
        const val TYPE_1 = 1

        /**
         * 全部图片
         */
        const val TYPE_2 = 2

        /**
         * 大图
         */
        const val TYPE_3 = 3

        /**
         * 其他地方如店铺搭配师页面，个人主页等
         */
        const val TYPE_4 = 4

        /**
         * Ids liked since the last upload, shared by every instance through the companion object.
         * handleAction keeps each id in at most one of this set and unZanList.
         */
        var zanList = mutableSetOf<String>()

        /**
         * Ids unliked since the last upload; emptied together with zanList by saveListData.
         */
        var unZanList = mutableSetOf<String>()

    }

    /**
     * Only this constructor inflates include_gallery_item into the view and stores it in root,
     * which onFinishInflate needs before it can bind tv_num and iv_zan.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        root = LayoutInflater.from(context).inflate(R.layout.include_gallery_item, this)
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)

    }

    @BindView(R.id.tv_num)
    lateinit var tv_num: TextView

    @BindView(R.id.iv_zan)
    lateinit var iv_zan: AppCompatImageView
    lateinit var mContext: Context

    private var root: View? = null;
    private var mPresenter: StyleGalleryViewPresenter? = null
    private var data: GalleryBean? = null

    /**
     * One of TYPE_1 to TYPE_4; onClick uses it to choose the analytics event, and any other value
     * sends none.
     */
    private var type: Int = 0
    private var activity: Activity? = null

    /**
     * Registers the view for MessageZanEvent so that views showing the same gallery id stay in
     * sync.
     */
    fun init(context: Context) {
        mContext = context
        EventBus.getDefault().register(this)
    }

    /**
     * Views are bound here, so both setData overloads must only be called after inflation has
     * finished.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        root?.let {
            ButterKnife.bind(it)
            initView()
            initEvent()
        }
    }


    private fun initEvent() {
        iv_zan.click(this)
    }


    fun setData(activity: Activity, data: GalleryBean, type: Int) {
        this.activity = activity
        this.type = type
        show(data)
    }
    /**
     * Same as the other overload, but it can also hide the like counter.
     */
    fun setData(activity: Activity, data: GalleryBean,hideNum:Boolean, type: Int) {
        this.type = type
        tv_num.visibility=if (hideNum) View.GONE else View.VISIBLE
        this.activity = activity

        show(data)
    }

    /**
     * Like state comes from the saved history or data.isFavourite. Ids still pending in zanList
     * are not checked here.
     */
    private fun show(data: GalleryBean) {
        this.data = data
        val drawable = iv_zan.getDrawable()
        // drawable level 2 = liked, 1 = not liked
        drawable.level = if (getLike().split(",").contains(data.galleryId) || data.isFavourite) 2 else 1
        tv_num.text = data.favourite.toString()
    }

    /**
     * Creates and attaches the presenter once, then starts the icon in the not-liked state.
     */
    private fun initView() {
        if (mPresenter == null) {
            mPresenter = StyleGalleryViewPresenter()
            mPresenter?.attachView(this)
        }
        val drawable = iv_zan.getDrawable()
        drawable.level = 1
    }

    /**
     * Order matters: handleAction updates the pending sets first, so updateData counts the new
     * click.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_zan -> {
                handleAction()
                updateData()
                when (type) {
                    TYPE_1 -> {
                        TrackEvent.push(Analytics.event,EventType.HOME_STYLE_GALLERY_LIKE_CLICK)
                    }
                    TYPE_2 -> {
                        TrackEvent.push(Analytics.event,EventType.STYLE_GALLERY_LIST_LIKE_CLICK)

                    }
                    TYPE_3 -> {
                        TrackEvent.push(Analytics.event,EventType.STYLE_GALLERY_PHOTO_LIKE_CLICK)

                    }
                    TYPE_4 -> {
                        TrackEvent.push(Analytics.event,EventType.STYLE_GALLERY_LIKE_CLICK)

                    }
                }

            }
        }
    }

    private fun updateData() {
        // A flush starts once either set holds more than 3 ids. For example, the fourth distinct
        // like triggers an upload.
        if (zanList.size > 3 || unZanList.size > 3) {
            upload()
        }
    }

    /**
     * Sends both sets as comma-joined id strings, then saves them into the local history and
     * clears them whether or not the request succeeds.
     */
    private fun upload() {
        if (zanList.isEmpty() && unZanList.isEmpty()) return

        mPresenter?.uploadGalleryLike(zanList.joinToString(","), unZanList.joinToString(","))
        saveListData()
    }

    private fun saveListData() {
        saveLike(zanList, unZanList)
        zanList.clear()
        unZanList.clear()
    }

    /**
     * Toggles the state based on the current drawable level. The counter is read back from
     * tv_num's text, so that text must hold a plain integer.
     */
    private fun handleAction() {
        data?.let { data ->
            val drawable = iv_zan.getDrawable()
            val oldLevel = drawable.level
            val defLevel: Int
            val num: Int
            // An id liked and then unliked before any upload moves from zanList to unZanList, so
            // only its latest state is sent.
            when (oldLevel) {
                1 -> {
                    if (unZanList.contains(data.galleryId)) {
                        unZanList.remove(data.galleryId)
                    }
                    zanList.add(data.galleryId)
                    defLevel = 2
                    num = tv_num.text.toString().toInt() + 1
                    drawable.level = defLevel
                    tv_num.text = num.toString()
                }

                2 -> {
                    if (zanList.contains(data.galleryId)) {
                        zanList.remove(data.galleryId)
                    }
                    unZanList.add(data.galleryId)
                    defLevel = 1
                    num = tv_num.text.toString().toInt() - 1
                    drawable.level = defLevel
                    tv_num.text = num.toString()
                }

            }
            // Broadcasts the new level and count; refreshSameIdStatus in every registered view
            // with the same galleryId copies them.
            EventBus.getDefault().post(MessageZanEvent(data.galleryId, iv_zan.getDrawable().level, tv_num.text.toString()))
        }

    }

    override fun showToast(msg: String) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show()
    }

    override fun uploadGalleryError(msg: String) {

    }

    override fun uploadGallerySuccess(response: UploadGalleryResult) {

    }


    /**
     * Pending likes are flushed whenever the window stops being visible, not only when the batch
     * is full.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        if (visibility != View.VISIBLE) {
            upload()
        }
        Log.d("StyleGalleryView", visibility.toString())
        super.onWindowVisibilityChanged(visibility)
    }

    /**
     * Runs on the main thread because it touches views; views whose data is unset or holds another
     * id ignore the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public fun refreshSameIdStatus(msg: MessageZanEvent) {
        if (data != null && data!!.galleryId == msg.id) {
            iv_zan.getDrawable().level = msg.level
            tv_num.text = msg.num
        }
    }

    /**
     * init has already registered the view, and EventBus throws if the same subscriber registers
     * twice, so the check is needed when the view is reattached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {


        // The view unregisters on every detach and registers again when it is attached; a
        // finishing or destroyed host activity is only logged.
        if (activity?.isFinishing == true || activity?.isDestroyed == true) {
            Log.d("StyleGalleryView", "${activity.toString()}已经销毁")
        }
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow()

    }

    /**
     * Merges one batch into the stored history: ids from lst are added and ids from lst1 are
     * removed. For example, with a history of "a,b", lst {c} and lst1 {a}, the stored keys become
     * b and c, in the order the map iterates them.
     */
    private fun saveLike(lst: Set<String>, lst1: Set<String>) {
        var map: LruHashMap<String, Any>
        // An empty stored string starts a fresh map, because splitting "" would yield one empty
        // id.
        SPUtils.getString(Key.LIKE_HISTORY).let { result ->
            if (result.isNotEmpty()) {
                map = toLruHashMap(result.split(","))
            } else {
                map = LruHashMap(5, 0.75f, true, 12)
            }
        }
        lst.forEach { id ->
            map[id] = Object()
        }

        lst1.forEach { id ->
            map.remove(id)
        }
        val result = map.keys.joinToString(",")
        SPUtils.putString(Key.LIKE_HISTORY, result)
    }

    /**
     * Only the keys matter; the values are placeholder objects.
     */
    private fun toLruHashMap(list: List<String>): LruHashMap<String, Any> {
        var map = LruHashMap<String, Any>(5, 0.75f, true, 12)
        list.forEach {
            map.put(it, Object())
        }
        return map
    }

    /**
     * Returns the raw comma-separated history. show splits it, so only whole ids match.
     */
    private fun getLike(): String {
        return SPUtils.getString(Key.LIKE_HISTORY)
    }

}
