/*
 * Supplies ViewPager pages, one per URL in datas. instantiateItem builds each page fresh as a
 * frame around a full-size ImageView that Glide fills. The frame itself is the key object handed
 * to the pager, so isViewFromObject compares by identity and destroyItem removes that same frame.
 * The click and load listeners read the callback fields only when they fire, so callbacks set
 * later also reach existing pages. A new scale type applies only to pages built afterwards.
 */
package com.pelvalin.vv.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of images loaded from URLs. Each page (a frame holding the image) is tagged with its position so it can be found with
 * findViewWithTag; tapping a page reports it to the SelectedCallBack. The first image that loads
 * is reported once to the ImageLoadedCallBack. pageWidth below 1 lets the neighbours show.
 */
public class ImageAdapter extends PagerAdapter {

    public interface SelectedCallBack {
        void onSelected(View view, int position);
    }

    public interface ImageLoadedCallBack {
        void onFinishLoaded();
    }

    private final Context mContext;
    /**
     * setDatas never leaves this null. The three-argument constructor stores its list as given,
     * and getDatas returns this same list object.
     */
    private List<String> datas = new ArrayList<>();
    /**
     * Fraction of the pager width each page takes: 1 shows one page, and 0.8 leaves a fifth of the
     * width for the next page.
     */
    private float mPageWidth = 1f;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private SelectedCallBack mSelectedCallBack;
    private ImageLoadedCallBack mImageLoadedCallBack;
    /**
     * Set on the first successful load and never reset, so onFinishLoaded fires at most once per
     * adapter, even after setDatas.
     */
    private boolean mLoadedReported;

    public ImageAdapter(Context context) {
        mContext = context;
    }

    public ImageAdapter(Context context, List<String> datas, float pageWidth) {
        mContext = context;
        this.datas = datas;
        mPageWidth = pageWidth;
    }

    public List<String> getDatas() {
        return datas;
    }

    public void setDatas(List<String> datas) {
        // Null becomes an empty list, so getCount can call size without a check; the pager sees
        // the new list only after notifyDataSetChanged.
        this.datas = datas == null ? new ArrayList<String>() : datas;
    }

    public void setPageWidth(float pageWidth) {
        mPageWidth = pageWidth;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setOnSelectedCallBack(SelectedCallBack callBack) {
        mSelectedCallBack = callBack;
    }

    public void setImageLoadedCallBack(ImageLoadedCallBack callBack) {
        mImageLoadedCallBack = callBack;
    }

    @Override
    public int getCount() {
        // The page count is the URL count; an empty list gives no pages.
        return datas.size();
    }

    @Override
    public float getPageWidth(int position) {
        return mPageWidth;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the frame itself as the key, so identity is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(scaleType);
        // Glide keeps its request in the image view's plain tag, so the position tag goes on a frame around it.
        final FrameLayout page = new FrameLayout(mContext);
        // The position is boxed as an Integer; findViewWithTag compares with equals, so passing
        // the same int finds this frame.
        page.setTag(position);
        page.addView(imageView);
        // The listener captures position and reads mSelectedCallBack at tap time; v is the frame,
        // not the inner image.
        page.setOnClickListener(v -> {
            if (mSelectedCallBack != null) {
                mSelectedCallBack.onSelected(v, position);
            }
        });
        // Loads the URL at this position into the inner image view. Both listener methods return
        // false, so Glide still puts the result or error drawable into the view itself.
        Glide.with(mContext).load(datas.get(position)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Failures are not counted, so the loaded callback waits for the first page that
                // succeeds.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Whichever page finishes first triggers it, which need not be position 0.
                if (!mLoadedReported && mImageLoadedCallBack != null) {
                    mLoadedReported = true;
                    mImageLoadedCallBack.onFinishLoaded();
                }
                return false;
            }
        }).into(imageView);
        // The frame, not the image view, is added and returned, matching the removeView in
        // destroyItem.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the frame that instantiateItem returned.
        container.removeView((View) object);
    }

    /**
     * Pages are rebuilt after setDatas, so notifyDataSetChanged shows the new list.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
