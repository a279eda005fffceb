// Stand-in for Skeleton (com.ethanhua.skeleton, not served): swaps a view in its parent for a shimmering skeleton layout, and back.
package com.ethanhua.skeleton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ViewSkeletonScreen implements SkeletonScreen {
    private final View actualView;
    private final Builder builder;
    private ShimmerLayout skeletonView;

    private ViewSkeletonScreen(Builder builder) {
        this.actualView = builder.view;
        this.builder = builder;
    }

    /** Puts the skeleton where the view is (same parent, index and layout params); no-op while shown. */
    @Override
    public void show() {
        ViewGroup parent = (ViewGroup) actualView.getParent();
        if (skeletonView != null || parent == null) {
            return;
        }
        int index = parent.indexOfChild(actualView);
        ViewGroup.LayoutParams params = actualView.getLayoutParams();
        skeletonView = new ShimmerLayout(actualView.getContext(), builder);
        LayoutInflater.from(actualView.getContext()).inflate(builder.layoutRes, skeletonView, true);
        parent.removeViewAt(index);
        parent.addView(skeletonView, index, params);
    }

    /** Puts the view back in the skeleton's place; no-op while hidden. */
    @Override
    public void hide() {
        if (skeletonView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) skeletonView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(skeletonView);
            ViewGroup.LayoutParams params = skeletonView.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(actualView, index, params);
        }
        skeletonView = null;
    }

    public static class Builder {
        private final View view;
        private int layoutRes;
        private int duration = 1000;
        private int colorRes;
        private int angle = 20;

        Builder(View view) {
            this.view = view;
        }

        public Builder load(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /** Time of one shimmer pass in ms. */
        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        /** Colour of the shimmer band. */
        public Builder color(@ColorRes int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        /** Tilt of the shimmer band in degrees. */
        public Builder angle(int angle) {
            this.angle = angle;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }

    /** Draws a tilted band of the shimmer colour moving across its children while attached. */
    private static final class ShimmerLayout extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int color;
        private final int duration;
        private final int angle;
        private ValueAnimator animator;
        private float progress;

        ShimmerLayout(Context context, Builder builder) {
            super(context);
            // A colour resource of 0, meaning none was set, gives a fixed translucent white here,
            // whereas the library's builder starts from its own shimmer colour resource.
            this.color = builder.colorRes == 0 ? 0x66ffffff : ContextCompat.getColor(context, builder.colorRes);
            this.duration = builder.duration;
            this.angle = builder.angle;
            setWillNotDraw(false);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(Math.max(1, duration));
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        }

        @Override
        protected void onDetachedFromWindow() {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
            super.onDetachedFromWindow();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            int width = getWidth();
            int height = getHeight();
            if (width == 0 || height == 0) {
                return;
            }
            float band = width / 3f;
            float start = -band + progress * (width + band);
            int clear = color & 0x00ffffff;
            paint.setShader(new LinearGradient(start, 0, start + band, 0,
                    new int[]{clear, color, clear}, null, Shader.TileMode.CLAMP));
            canvas.save();
            canvas.rotate(angle, width / 2f, height / 2f);
            canvas.drawRect(-width, -height, 2 * width, 2 * height, paint);
            canvas.restore();
        }
    }
}
