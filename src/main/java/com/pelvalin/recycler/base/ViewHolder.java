package com.pelvalin.recycler.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Row holder that finds its child views once and offers setters for them. The setters return
 * the holder so calls can be chained.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mConvertView = itemView;
    }

    /**
     * The child view with the given id, looked up once and then cached.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A missing id caches null, so findViewById runs again on every later call for that id.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so a view of another type fails with ClassCastException where the
        // caller assigns it, as in the setters below.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    /**
     * VISIBLE or GONE.
     */
    public ViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * VISIBLE or INVISIBLE, so the view keeps its space.
     */
    public ViewHolder setVisibleOrInvisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * Takes a drawable or a color resource.
     */
    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public ViewHolder setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public ViewHolder setChecked(int viewId, boolean checked) {
        // The view must implement Checkable, such as a CheckBox or a Switch; a plain view fails
        // the cast.
        Checkable view = getView(viewId);
        view.setChecked(checked);
        return this;
    }

    /**
     * Loads the image at url, showing a light grey box until it arrives.
     */
    public ViewHolder setImageUrl(Context context, int viewId, String url) {
        ImageView view = getView(viewId);
        // Glide.with(context) ties the load to that context's lifecycle. Loading into a recycled
        // row's view replaces the load started for its earlier item.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(new ColorDrawable(Color.parseColor("#F5F5F5"))))
                .into(view);
        return this;
    }

    public ViewHolder setImageUrl(Context context, int viewId, String url, int placeholderRes) {
        ImageView view = getView(viewId);
        // The same resource is shown while loading and when the load fails.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes))
                .into(view);
        return this;
    }

    public ViewHolder setImageUrlNoPlaceHolder(Context context, int viewId, String url) {
        ImageView view = getView(viewId);
        Glide.with(context).load(url).into(view);
        return this;
    }

    /**
     * Loads the image at url into a view whose height follows the image: the view keeps its
     * width and takes the height that keeps the image's proportions.
     */
    public ViewHolder setWrapImageUrl(Context context, int viewId, String url, int placeholderRes) {
        ImageView view = getView(viewId);
        // Adjusting view bounds only changes a dimension that is WRAP_CONTENT. For example, a 1080
        // px wide view showing a 2:1 image gets a height of 540 px.
        view.setAdjustViewBounds(true);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Params are null before the view has been given any; then the height is left as the
        // layout set it.
        if (params != null && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(params);
        }
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes))
                .into(view);
        return this;
    }
}
