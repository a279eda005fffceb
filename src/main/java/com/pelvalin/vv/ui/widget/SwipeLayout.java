/*
 * Drags the content child sideways with a ViewDragHelper, whose callback is set up in the
 * constructor. The callback captures only the content, clamps it between -mRange and 0, and on
 * release calls open or close. open and close start a settle that computeScroll advances frame by
 * frame. Every position change goes through dispatchSwipeEvent, which derives mStatus from the
 * content's left edge and notifies the listener. onLayout sets mRange from the action panel's
 * width and uses mStatus to keep an open row open across layouts.
 */
package com.pelvalin.vv.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Row that slides left to reveal its actions. The first child is the action panel, laid at the
 * end of the row behind the second child, the row content, which is dragged. open() and close()
 * animate the content to either end; the listener hears each change of state.
 */
public class SwipeLayout extends FrameLayout {

    /**
     * Status callbacks; onDraging comes on every move between the two ends.
     */
    public interface OnSwipeChangeListener {
        void onStartOpen(SwipeLayout mSwipeLayout);

        void onOpen(SwipeLayout mSwipeLayout);

        void onStartClose(SwipeLayout mSwipeLayout);

        void onClose(SwipeLayout mSwipeLayout);

        void onDraging(SwipeLayout mSwipeLayout);
    }

    /**
     * Derived only from the content's left edge: 0, -mRange, or anything between.
     */
    private enum Status { CLOSE, OPEN, DRAGING }

    private final ViewDragHelper mDragHelper;
    private View mBackView;
    private View mFrontView;
    /**
     * Width of the action panel at the last layout; 0 before the first layout, so open and close
     * cannot move the content then.
     */
    private int mRange;
    private Status mStatus = Status.CLOSE;
    private OnSwipeChangeListener mListener;
    private float mDownX;
    private float mDownY;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the content is draggable; the action panel stays in place.
                return child == mFrontView;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return mRange;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps the drag within the panel's width: with mRange 200, left -250 becomes -200
                // and left 30 becomes 0.
                return Math.max(-mRange, Math.min(0, left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                dispatchSwipeEvent(left);
                invalidate();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // A leftward fling opens and any rightward fling closes; with no speed, the
                // halfway point decides. With mRange 200, left -120 opens and -80 closes.
                if (xvel < 0 || (xvel == 0 && mFrontView.getLeft() < -mRange / 2)) {
                    open();
                } else {
                    close();
                }
            }
        });
    }

    public void setSwipeChangeListener(OnSwipeChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mBackView = getChildAt(0);
        // The order of the children matters; with fewer than two, getChildAt gives null and the
        // custom layout, open and close do nothing.
        mFrontView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super places both children as a FrameLayout would; both are then moved below.
        super.onLayout(changed, left, top, right, bottom);
        if (mBackView == null || mFrontView == null) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        mRange = mBackView.getMeasuredWidth();
        // Reads mStatus so a relayout does not snap an open row shut.
        int frontLeft = mStatus == Status.OPEN ? -mRange : 0;
        mFrontView.layout(frontLeft, 0, frontLeft + width, height);
        // The panel sits at the right end; drawn first, it stays behind the content.
        mBackView.layout(width - mRange, 0, width, height);
    }

    public void open() {
        if (mFrontView == null) {
            return;
        }
        // true means movement is needed; computeScroll then carries the slide on.
        if (mDragHelper.smoothSlideViewTo(mFrontView, -mRange, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            // Already at the target, so the status is recomputed from the current position without
            // a slide.
            dispatchSwipeEvent(mFrontView.getLeft());
        }
    }

    public void close() {
        if (mFrontView == null) {
            return;
        }
        if (mDragHelper.smoothSlideViewTo(mFrontView, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            dispatchSwipeEvent(mFrontView.getLeft());
        }
    }

    private void dispatchSwipeEvent(int frontLeft) {
        Status last = mStatus;
        // Checked first, so with mRange 0 a left edge of 0 counts as closed, never as open.
        if (frontLeft == 0) {
            mStatus = Status.CLOSE;
        } else if (frontLeft == -mRange) {
            mStatus = Status.OPEN;
        } else {
            mStatus = Status.DRAGING;
        }
        if (mListener == null) {
            return;
        }
        // Sent on every middle position, even when the status has not changed.
        if (mStatus == Status.DRAGING) {
            mListener.onDraging(this);
        }
        if (last == mStatus) {
            return;
        }
        // Leaving CLOSE for the middle gives onStartOpen and leaving OPEN gives onStartClose; a
        // direct jump between the ends gives only onOpen or onClose.
        if (mStatus == Status.OPEN) {
            mListener.onOpen(this);
        } else if (mStatus == Status.CLOSE) {
            mListener.onClose(this);
        } else if (last == Status.CLOSE) {
            mListener.onStartOpen(this);
        } else if (last == Status.OPEN) {
            mListener.onStartClose(this);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each call moves the content one step; frames are requested until the settle finishes.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A mostly horizontal drag belongs to this row, not to the scrolling list.
                if (Math.abs(event.getX() - mDownX) > Math.abs(event.getY() - mDownY)) {
                    // Applies once sideways movement exceeds vertical, e.g. 12 px across against 5
                    // px down.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view and its drag helper.
        return true;
    }
}
