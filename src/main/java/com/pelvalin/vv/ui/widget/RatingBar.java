/*
 * Draws a row of star bitmaps and lights them up to a possibly fractional selected count. The last
 * lit star can use a half image. Bitmaps, count, spacing, size and initial value come from
 * attributes, and construction throws if the normal or selected image is missing. When selection
 * is enabled, a finger lift picks a star, and optionally a half star, from the touch X. The
 * listener is told only when the value changes. In RTL mode the drawing and the touch X are
 * mirrored.
 */
package com.pelvalin.vv.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelvalin.vv.R;
import com.pelvalin.vv.utils.RTLUtils;

/**
 * des:评分 五角星
 */

public class RatingBar extends View {
    private Paint mPaint;//绘制
    /**
     * Applies only to the last lit star; every earlier lit star is drawn full.
     */
    private Status mStatus;//当前选中的状态
    private int mStartTotalNumber;//总的数量
    private Bitmap mStarNormal, mStarHalf, mStarSelected;//三种图片资源
    private int mStartDistance;//距离
    /**
     * May be fractional. onDraw lights each star whose index is below it.
     */
    private float mSelectedNumber;
    //启动的 单独设置是否需要半星等..
    private boolean isCanSelect;
    private boolean isFull;
    private float mStarWidth;
    private float mStarHeight;
    /**
     * Read once at construction, so a later change of direction is not picked up.
     */
    private boolean isRTL = RTLUtils.isRTL();//是否为RTL模式

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private OnStarChangeListener mOnStarChangeListener;
    private enum Status {FULL, HALF}//两状态 满星、半星

    public RatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //总的星级
        mStartTotalNumber = 5;
        //默认
        mStatus = Status.FULL;
        //绘制类
        mPaint = new Paint();
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        // A resource id of 0 means the attribute is absent. The normal and selected images are
        // required, while the half image is optional.
        int starNormalID = arr.getResourceId(2, 0);
        if (starNormalID == 0)
            throw new IllegalArgumentException("请设置属性 starNormal");
        mStarNormal = BitmapFactory.decodeResource(getResources(), starNormalID);

        int starHalfID = arr.getResourceId(3, 0);
        if (starHalfID != 0)
            mStarHalf = BitmapFactory.decodeResource(getResources(), starHalfID);

        int starSelectedID = arr.getResourceId(7, 0);
        if (starSelectedID == 0)
            throw new IllegalArgumentException("请设置属性 starSelected");
        mStarSelected = BitmapFactory.decodeResource(getResources(), starSelectedID);
        // Without a half image, a half star is drawn with the selected image.
        if (starHalfID == 0)
            mStarHalf = mStarSelected;
        //资源读取完成

        //总的
        mStartTotalNumber = arr.getInt(9, mStartTotalNumber);
        mSelectedNumber = arr.getFloat(0, mSelectedNumber);
        mStartDistance = (int) arr.getDimension(1, 0);
        //星星的尺寸
        mStarWidth = arr.getDimension(8, 0);
        mStarHeight = arr.getDimension(4, 0);
        //是否可以选择半星
        isFull = arr.getBoolean(6, true);
        isCanSelect = arr.getBoolean(5, false);
        arr.recycle();

        //设置星星的宽度高度
        int starSize = (int) Math.max(mStarWidth, mStarHeight);
        if (starSize > 0) {
            mStarNormal = resetBitmap(mStarNormal, starSize);
            mStarSelected = resetBitmap(mStarSelected, starSize);
            mStarHalf = resetBitmap(mStarHalf, starSize);
        }
        //设置是否存在半星
        if (!isFull) {//不为满 检测是否存在半星
            // Example: 3.2 gives HALF; FULL stays for whole numbers such as 3.0 and for
            // values above x.5 such as 3.7.
            int intNumber = (int) mSelectedNumber;
            //如果选中的数量小于等于0.5+当前对应的整数值 则存在半星
            if (mSelectedNumber != intNumber && mSelectedNumber <= intNumber + 0.5f)
                mStatus = Status.HALF;
        }
    }

    /**
     * Returns a new square bitmap of the given side; the aspect ratio is not preserved.
     */
    public Bitmap resetBitmap(Bitmap bitmap, int size) {
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }

    /*选中的数量*/
    public void setSelectedNumber(float selectedNumber) {
        // Out-of-range values are ignored without notice, such as 6 when there are 5 stars.
        if (selectedNumber < 0 || selectedNumber > mStartTotalNumber)
            return;
        mSelectedNumber = selectedNumber;

        // When isFull is set, the status is never changed here. A value such as 3.7 also leaves
        // the earlier status as it was.
        if (!isFull) {//不为满 检测是否存在半星
            float intNumber = (int) mSelectedNumber;
            if (0 + intNumber == mSelectedNumber)
                mStatus = Status.FULL;
                //如果选中的数量小于等于0.5+当前对应的整数值 则存在半星
            else if (mSelectedNumber <= intNumber + 0.5f)
                mStatus = Status.HALF;
        }
        invalidate();
    }


    public float getSelectedNumber() {
        return mSelectedNumber;
    }

    /*星星的总数量*/
    public void setStartTotalNumber(int startTotalNumber) {
        if (startTotalNumber <= 0)
            return;
        mStartTotalNumber = startTotalNumber;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //计算总长度  默认星星宽高一致 总长度为 paddingLeft+padding Right+星星宽*总数+距离*（总数-1）
        int width = getPaddingLeft() + getPaddingRight() + mStarNormal.getWidth() * mStartTotalNumber + mStartDistance * (mStartTotalNumber - 1);
        int height = getPaddingTop() + getPaddingBottom() + mStarNormal.getHeight();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float drawSelectNum = mSelectedNumber;
        if (isRTL) {
            //如果是RTL模式 将设置的数量取反
            drawSelectNum = mStartTotalNumber - mSelectedNumber;
        }
        for (int i = 0; i < mStartTotalNumber; i++) {
            float left = getPaddingLeft();
            if (i > 0)
                left = getPaddingLeft() + (mStarNormal.getWidth() + mStartDistance) * i;
            float top = getPaddingTop();

            // With 3.5 selected, stars 0–2 satisfy i < 2.5 and are drawn full. Star 3 takes the
            // else branch, where the status chooses half or full, and star 4 is drawn unlit.
            if (i < drawSelectNum) {//绘制选中的数量
                if (i < drawSelectNum - 1) {//绘制满星
                    canvas.drawBitmap(isRTL ? mStarNormal : mStarSelected, left, top, mPaint);
                } else {//满星或半星
                    if (mStatus == Status.FULL)
                        canvas.drawBitmap(isRTL ? mStarNormal : mStarSelected, left, top, mPaint);
                    else
                        canvas.drawBitmap(mStarHalf, left, top, mPaint);
                }
            } else {//绘制未选中
                canvas.drawBitmap(isRTL ? mStarSelected : mStarNormal, left, top, mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Non-selectable bars still consume every event by returning true.
        if (!isCanSelect) {
            super.onTouchEvent(event);
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            //获取处触摸的X坐标
            float eventX = isRTL ? getWidth() - event.getX() : event.getX();
            //计算出在哪个位置
            int currentSelected = (int) (eventX / (getWidth() / mStartTotalNumber) + 1);
            if (currentSelected < 0) currentSelected = 0;
            if (currentSelected > mStartTotalNumber) currentSelected = mStartTotalNumber;
            //判断当前选中的是半星还是还是满星
            Status currentStatus;
            //根据余数,来判断是否超过0.5个位置
            if (eventX - (currentSelected - 1) * (getWidth() / mStartTotalNumber) > 0.5f * (getWidth() / mStartTotalNumber)) {
                currentStatus = Status.FULL;
            } else
                currentStatus = Status.HALF;
            //若为满级
            if (isFull) {
                currentStatus = Status.FULL;
            }
            // The listener fires only when the star number or the status differs from the current
            // one.
            if (mSelectedNumber != currentSelected || currentStatus != mStatus) {
                mSelectedNumber = currentSelected;
                mStatus = currentStatus;
                invalidate();
                if (mOnStarChangeListener != null) {
                    // Zero-based index of the touched star, clamped so it is never negative.
                    int position = (int) (mSelectedNumber - 1);
                    //考虑半级问题
                    float selectedScore;
                    if (currentStatus == Status.FULL) {
                        selectedScore = mSelectedNumber;
                    } else {
                        // mSelectedNumber stays whole, here 3, while the reported score is 2.5.
                        // onDraw then draws star index 2 with the half image.
                        selectedScore = mSelectedNumber - 0.5f;
                    }
                    if (position < 0)
                        position = 0;
                    mOnStarChangeListener.OnStarChanged(selectedScore, position);
                }
            }
        }
        return true;
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        mOnStarChangeListener = onStarChangeListener;
    }

    public interface OnStarChangeListener {//星星变化接口
        /**
         * @param selectNum 选中的数量
         * @param position  当前选中的位置
         */
        void OnStarChanged(float selectNum, int position);
    }

}
