// Stand-in for NewbieGuide (com.app.hubert.guide, not served): shows the pages of a guide one after another as overlays on the anchor, once per label.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

public class Controller {
    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private ViewGroup anchor;
    private GuideLayout current;
    private int pageIndex;

    Controller(Builder builder) {
        this.builder = builder;
    }

    public boolean isShowing() {
        return current != null;
    }

    /** Removes the guide at once, whatever page it is on. */
    public void remove() {
        if (current == null) {
            return;
        }
        anchor.removeView(current);
        current = null;
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }

    void show() {
        Activity activity = builder.fragment.getActivity();
        if (current != null || activity == null || builder.pages.isEmpty()) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        boolean labelled = !TextUtils.isEmpty(builder.label);
        if (labelled && prefs.getBoolean(builder.label, false)) {
            return;
        }
        anchor = builder.anchor instanceof ViewGroup
                ? (ViewGroup) builder.anchor
                : (ViewGroup) activity.findViewById(android.R.id.content);
        if (anchor == null) {
            return;
        }
        pageIndex = 0;
        showPage(builder.pages.get(0));
        if (labelled) {
            prefs.edit().putBoolean(builder.label, true).apply();
        }
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onShowed(this);
        }
    }

    private void showPage(GuidePage page) {
        GuideLayout layout = new GuideLayout(anchor.getContext(), page);
        View.OnClickListener next = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNextPage();
            }
        };
        // The overlay always takes the touches; a tap anywhere moves on only when the page allows it.
        layout.setClickable(true);
        if (page.everywhereCancelable) {
            layout.setOnClickListener(next);
        }
        View content = null;
        if (page.layoutRes != 0) {
            content = LayoutInflater.from(anchor.getContext()).inflate(page.layoutRes, layout, false);
            layout.addView(content);
            for (int id : page.clickToDismissIds) {
                View button = content.findViewById(id);
                if (button != null) {
                    button.setOnClickListener(next);
                }
            }
        }
        if (current != null) {
            anchor.removeView(current);
        }
        current = layout;
        anchor.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (content != null && page.onLayoutInflatedListener != null) {
            page.onLayoutInflatedListener.onLayoutInflated(content, this);
        }
    }

    private void showNextPage() {
        pageIndex++;
        if (pageIndex < builder.pages.size()) {
            showPage(builder.pages.get(pageIndex));
        } else {
            remove();
        }
    }

    /** Dims everything but the page's highlighted views. */
    private static final class GuideLayout extends FrameLayout {
        private static final int DIM_COLOR = 0xb2000000;
        private final GuidePage page;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final int[] ownLocation = new int[2];
        private final int[] viewLocation = new int[2];

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            paint.setColor(DIM_COLOR);
            path.setFillType(Path.FillType.EVEN_ODD);
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            getLocationInWindow(ownLocation);
            for (View view : page.highLights) {
                if (view.getWidth() == 0 || !view.isShown()) {
                    continue;
                }
                view.getLocationInWindow(viewLocation);
                float left = viewLocation[0] - ownLocation[0];
                float top = viewLocation[1] - ownLocation[1];
                path.addRect(left, top, left + view.getWidth(), top + view.getHeight(), Path.Direction.CW);
            }
            canvas.drawPath(path, paint);
        }
    }
}
