// Stand-in for org.cchao.imagepreviewlib (not served): opens ImagePreviewActivity on the given image urls.
package org.cchao.imagepreviewlib;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewBuilder {
    /** Request code of {@link #startActivityForResult()}. */
    public static final int REQUEST_CODE = 0x1f0a;

    private final FragmentActivity activity;
    private int initPosition;
    private ArrayList<String> imageUrls = new ArrayList<>();
    private View pairView;
    private String tag;
    private String imageIntroduce;
    private ImagePreviewSelectListener selectListener;

    private ImagePreviewBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    public static ImagePreviewBuilder from(FragmentActivity activity) {
        return new ImagePreviewBuilder(activity);
    }

    public ImagePreviewBuilder setInitPosition(int initPosition) {
        this.initPosition = initPosition;
        return this;
    }

    public ImagePreviewBuilder setImageUrlArray(List<String> imageUrls) {
        this.imageUrls = new ArrayList<>(imageUrls);
        return this;
    }

    /** The view the preview opens from (it grows out of this view's bounds). */
    public ImagePreviewBuilder setPairView(View pairView) {
        this.pairView = pairView;
        return this;
    }

    /** Returned in the result intent of {@link #startActivityForResult()} as {@link ImagePreviewActivity#EXTRA_TAG}. */
    public ImagePreviewBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /** Text shown under the images. */
    public ImagePreviewBuilder setImageIntroduce(String imageIntroduce) {
        this.imageIntroduce = imageIntroduce;
        return this;
    }

    /**
     * Accepted for the callers' return animation into their own view; this stand-in closes the
     * preview without that animation, so it never needs the view.
     */
    public ImagePreviewBuilder setImagePreviewExitListener(ImagePreviewExitListener exitListener) {
        return this;
    }

    public ImagePreviewBuilder setImagePreviewSelectListener(ImagePreviewSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public void startActivity() {
        ActivityCompat.startActivity(activity, buildIntent(), buildOptions());
    }

    public void startActivityForResult() {
        ActivityCompat.startActivityForResult(activity, buildIntent(), REQUEST_CODE, buildOptions());
    }

    private Intent buildIntent() {
        ImagePreviewActivity.sSelectListener = selectListener;
        return new Intent(activity, ImagePreviewActivity.class)
                .putStringArrayListExtra(ImagePreviewActivity.EXTRA_URLS, imageUrls)
                .putExtra(ImagePreviewActivity.EXTRA_POSITION, initPosition)
                .putExtra(ImagePreviewActivity.EXTRA_TAG, tag)
                .putExtra(ImagePreviewActivity.EXTRA_INTRODUCE, imageIntroduce);
    }

    private Bundle buildOptions() {
        if (pairView == null) {
            return null;
        }
        return ActivityOptionsCompat.makeScaleUpAnimation(pairView, 0, 0,
                pairView.getWidth(), pairView.getHeight()).toBundle();
    }
}
