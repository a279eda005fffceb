/*
 * Compound view that inflates its own layout into itself and wires a "learn more" link and an
 * upload area. The type set through setType picks which analytics event each click pushes. Learn
 * more opens an off dialog at a 0.8 width ratio in the host activity. Upload hands the start of
 * UploadActivity to LoginUtils as a login callback.
 */
package com.pelvalin.vv.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvalin.vv.R;
import com.pelvalin.vv.google.Analytics;
import com.pelvalin.vv.google.EventData;
import com.pelvalin.vv.ui.activity.UploadActivity;
import com.pelvalin.vv.ui.dialog.StyleGalleryOffDialog;
import com.pelvalin.vv.utils.LoginUtils;

public class StyleGalleryUploadView extends ConstraintLayout {

    public static final int TYPE_FROM_LIST = 1;
    public static final int TYPE_FROM_BIG_IMAGE = 2;

    private TextView tvOff;
    private TextView tvLearnMore;
    private LinearLayout llUpload;

    /**
     * Values other than the two constants push no event, but the dialog and the upload flow still
     * run.
     */
    private int type = TYPE_FROM_LIST;

    public StyleGalleryUploadView(Context context) {
        this(context, null);
    }

    public StyleGalleryUploadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StyleGalleryUploadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.include_style_gallery_upload, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs after inflation from XML, so the listeners are wired only for views
        // created from a layout.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        tvOff = findViewById(R.id.tv_style_gallery_off);
        tvLearnMore = findViewById(R.id.tv_learn_more);
        llUpload = findViewById(R.id.ll_upload_photos);

        //学习更多 添加下划线
        tvLearnMore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvLearnMore.getPaint().setAntiAlias(true);
    }

    private void initEvent() {
        tvLearnMore.setOnClickListener(view -> {
            switch (type) {
                case TYPE_FROM_LIST:
                    Analytics.Event.push(EventData.Companion.getEventType().getSTYLE_GALLERY_LIST_LEARN_MORE_CLICK(), null);
                    break;
                case TYPE_FROM_BIG_IMAGE:
                    Analytics.Event.push(EventData.Companion.getEventType().getSTYLE_GALLERY_PHOTO_LEARN_MORE_CLICK(), null);
                    break;
            }
            StyleGalleryOffDialog dialog = new StyleGalleryOffDialog();
            dialog.setWidthRatio(0.8f);
            // The context is cast to FragmentActivity, so a context of any other kind throws here.
            dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "StyleGalleryOffDialog");
        });

        llUpload.setOnClickListener(view -> {
            switch (type) {
                case TYPE_FROM_LIST:
                    Analytics.Event.push(EventData.Companion.getEventType().getSTYLE_GALLERY_LIST_UPLOAD_MY_PHOTO_BTN_CLICK(), null);
                    break;
                case TYPE_FROM_BIG_IMAGE:
                    Analytics.Event.push(EventData.Companion.getEventType().getSTYLE_GALLERY_PHOTO_UPLOAD_MY_PHOTO_CLICK(), null);
                    break;
            }

            // The activity start is passed as a callback together with the context; LoginUtils
            // decides when it runs.
            LoginUtils.INSTANCE.setLoginListener(() -> {
                getContext().startActivity(new Intent(getContext(), UploadActivity.class));
            }, getContext());
        });
    }

    private void initData() {

    }

    /**
     * Both listeners read type when clicked, so a change applies from the next click on.
     */
    public void setType(int type) {
        this.type = type;
    }
}
