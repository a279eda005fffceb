/*
 * Lets the section's reported height differ from its content's height. onMeasure measures the
 * children at full size and records that in mFullHeight. It then reports the animated height while
 * an animation runs, and otherwise the full or the collapsed height. expand and collapse set
 * mExpanded and pass a target to changeHeight. changeHeight cancels any running animator, then
 * either jumps to the target or animates from the current laid-out height. Each frame stores its
 * value in mAnimatedHeight and requests a layout, so onMeasure picks the value up.
 */
package com.pelvalin.vv.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Section that shows its whole content when expanded and only its first minHeight pixels (0 by
 * default) when collapsed, which it is at first. Height changes are animated unless asked
 * otherwise; each step reports the height change to the onScrollChangeListener.
 */
public class ExpandableLayout extends FrameLayout {

    /**
     * delta is the height change in pixels: positive while growing, negative while shrinking.
     */
    public interface onScrollChangeListener {
        void onScrollChanged(float delta);
    }

    /**
     * Length of each height animation, in milliseconds.
     */
    private static final long DURATION = 300;

    /**
     * Chosen state; onMeasure falls back to it whenever no animation height is set.
     */
    private boolean mExpanded;
    private int mMinHeight;
    /**
     * Full height of the content at the last measure.
     */
    private int mFullHeight;
    /**
     * Height shown while animating, -1 otherwise.
     */
    private int mAnimatedHeight = -1;
    private onScrollChangeListener mListener;
    /**
     * The running animator, or null; the end listener compares against it to tell whether it is
     * still the current one.
     */
    private ValueAnimator mAnimator;

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    /**
     * Height kept while collapsed.
     */
    public void setMinHeight(int minHeight) {
        mMinHeight = minHeight;
        requestLayout();
    }

    public void setOnScrollChangeListener(onScrollChangeListener listener) {
        mListener = listener;
    }

    public void expand() {
        expand(true);
    }

    public void expand(boolean animate) {
        mExpanded = true;
        // mFullHeight comes from the last measure and is 0 before the first one, so nothing
        // animates then; the next onMeasure still reports full height because mExpanded is set.
        changeHeight(mFullHeight, animate);
    }

    public void collapse() {
        collapse(true);
    }

    public void collapse(boolean animate) {
        mExpanded = false;
        // The min keeps a minHeight larger than the content from growing the view: minHeight 200
        // with content 120 gives 120.
        changeHeight(Math.min(mMinHeight, mFullHeight), animate);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super has just measured the children at their natural size, so this is the full height
        // before the collapsed height replaces it.
        mFullHeight = getMeasuredHeight();
        int height;
        if (mAnimatedHeight >= 0) {
            height = mAnimatedHeight;
        } else {
            height = mExpanded ? mFullHeight : Math.min(mMinHeight, mFullHeight);
        }
        // Only the height is replaced; super's width is kept.
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    private void changeHeight(int target, boolean animate) {
        // Cancelling ends the old animator where it stands, so its last frame's height stays laid
        // out.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // This is the height from the last layout, so a new animation continues from wherever a
        // cancelled one stopped.
        final int start = getHeight();
        if (!animate || start == target) {
            mAnimatedHeight = -1;
            requestLayout();
            // The whole change is reported at once when not animating, e.g. 0 to 300 gives 300;
            // nothing is reported when the height does not change.
            if (mListener != null && start != target) {
                mListener.onScrollChanged(target - start);
            }
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(start, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Starting from start makes the per-frame deltas add up to target minus start.
            private int last = start;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                mAnimatedHeight = value;
                requestLayout();
                if (mListener != null) {
                    mListener.onScrollChanged(value - last);
                }
                last = value;
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the current animator may clear the state, so one that has been replaced
                // cannot end its successor's height.
                if (mAnimator == animator) {
                    mAnimator = null;
                    // Back to -1, so onMeasure again follows mExpanded and the latest content
                    // size.
                    mAnimatedHeight = -1;
                    requestLayout();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }
}
