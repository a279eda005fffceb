/*
 * A labelled input field: it inflates a layout holding a title, an error line, an optional
 * right-hand icon, and either an EditText or a read-only TextView, depending on an attribute. In
 * editable mode the view watches its own text and checks the trimmed length against the configured
 * minimum and maximum. It shows the error line and swaps the background only when that result
 * changes. Callers read and write the text through getContent and setContent, and can query or
 * force the error state. Taps on the right icon go to an optional RightClickListener.
 */
package com.pelvalin.vv.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvalin.vv.R;

/**
 * des:请求输入错误布局
 */

public class ErrorInputLayout extends FrameLayout implements TextWatcher, View.OnClickListener {
    private Drawable errorBackground;//错误背景
    private Drawable defaultDrawable;//默认背景
    private int titleTextColor;//标题字体颜色
    /**
     * A value of -1 means no bound, and it stays -1 when the attribute is absent. onTextChanged
     * picks its check from which of the two bounds are set.
     */
    private int minLength = -1;//最小输入字符
    private int maxLength = -1;//最大输入字符

    private TextView tvTitle, tvError;
    private String title;
    private String hintText;
    private ImageView ivRight;
    private String errorText;
    private EditText ivContent;
    private TextView tvContent;
    /**
     * Holds the last error state that was shown. Code compares against it so the views are touched
     * only when the state flips, not on every keystroke.
     */
    private boolean isError;
    private boolean isShowRight;
    private Drawable rightDrawable;
    /**
     * Chooses which content view is visible, and which one getContent, setContent and isError
     * read.
     */
    private boolean editable;//是否可编辑 类型

    public ErrorInputLayout(Context context) {
        this(context, null);
    }

    public ErrorInputLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by styleable index and the array is recycled right after. init runs
        // last because it reads every field set here.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ErrorInputLayout);
        title = typedArray.getString(9);
        defaultDrawable = typedArray.getDrawable(0);
        errorBackground = typedArray.getDrawable(3);
        rightDrawable = typedArray.getDrawable(8);
        /*最小长度*/
        minLength = typedArray.getInt(7, -1);
        /*最大长度*/
        maxLength = typedArray.getInt(6, -1);
        errorText = typedArray.getString(4);
        hintText = typedArray.getString(1);
        isShowRight = typedArray.getBoolean(5, false);
        editable = typedArray.getBoolean(2, true);
        // Falls back to the fixed ARGB value when no title color is given.
        titleTextColor = typedArray.getColor(10, 0xFF353536);
        typedArray.recycle();
        init(context);
    }

    private void init(Context context) {
        // With a null parent the layout root's own layout_ attributes are dropped. The root
        // becomes a child of this FrameLayout through addView at the end.
        View rootView = LayoutInflater.from(context).inflate(R.layout.error_input_layout, null, false);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_hint);
        /*标题字体颜色*/
        tvTitle.setTextColor(titleTextColor);
        tvError = (TextView) rootView.findViewById(R.id.tv_error);
        ivRight = (ImageView) rootView.findViewById(R.id.iv_right);
        ivContent = (EditText) rootView.findViewById(R.id.iv_content);
        tvContent = (TextView) rootView.findViewById(R.id.tv_content);
        // The LengthFilter caps the raw character count typed into the EditText at maxLength.
        if (maxLength != -1) {
            //最大长度过滤
            ivContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        //类型选择
        if (!editable) {
            tvContent.setVisibility(VISIBLE);
            ivContent.setVisibility(GONE);
            tvContent.setBackground(defaultDrawable);
        } else {
            ivContent.setVisibility(VISIBLE);
            tvContent.setVisibility(GONE);
            ivContent.addTextChangedListener(this);
            ivContent.setBackground(defaultDrawable);
        }
        if (isShowRight) {
            ivRight.setVisibility(VISIBLE);
            ivRight.setImageDrawable(rightDrawable);
            ivRight.setOnClickListener(this);
        }
        tvTitle.setText(title);
        if (!TextUtils.isEmpty(errorText))
            tvError.setText(errorText);
        // The hint is applied to the EditText even in read-only mode, where that view is gone.
        if (!TextUtils.isEmpty(hintText))
            ivContent.setHint(hintText);
        addView(rootView);


    }

    /*点击右侧*/
    private RightClickListener mRightListener;

    public void setRightListener(RightClickListener rightListener) {
        mRightListener = rightListener;
    }

    public void requestEditFocus() {
        ivContent.requestFocus();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty or whitespace-only text clears any shown error instead of raising one. isError()
        // still reports empty content as an error on its own.
        boolean isNotEmpty = s.toString().trim().length() != 0;
        if (!isNotEmpty) {
            if (isError) {
                isError = false;
                showErrorOrHide(isError);
            }
            return;
        }
        if (maxLength == -1) {
            // Only a minimum, or no bound at all. For example, minLength 6 and "abc" give a
            // trimmed length of 3, which is an error. With both bounds at -1 the result is always
            // false.
            boolean error = minLength != -1 && s.toString().trim().length() < minLength;
            if (isError != error) {
                isError = !isError;
                //展示异常
                showErrorOrHide(isError);
            }
            return;
        }
        if (minLength == -1) {
            //超过最大
            boolean error = maxLength != -1 && s.toString().trim().length() > maxLength;
            if (isError != error) {
                isError = !isError;
                //展示异常
                showErrorOrHide(isError);
            }
            return;
        }

        // Both bounds are set. For example, min 2 and max 4 with a trimmed length of 5 is an
        // error, while a length of 3 is not.
        boolean error = s.toString().trim().length() > maxLength || s.toString().trim().length() < minLength;
        if (isError != error) {
            isError = !isError;
            //展示异常
            showErrorOrHide(isError);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /*展示错误信息*/
    private void showErrorOrHide(boolean isError) {
        // The background swap targets only the EditText, even when the read-only TextView is the
        // visible one.
        if (isError) {
            tvError.setVisibility(VISIBLE);
            ivContent.setBackground(errorBackground);
        } else {
            tvError.setVisibility(INVISIBLE);
            ivContent.setBackground(defaultDrawable);
        }
    }

    public String getContent() {
        //是否可编辑
        if (editable)
            return ivContent.getText().toString();
        else
            return tvContent.getText().toString();
    }

    public void setContent(String content) {
        //是否可编辑
        if (editable)
            ivContent.setText(content);
        else
            tvContent.setText(content);
    }

    /*是否存在错误 内容为空也视为错误*/
    public boolean isError() {
        // Empty content counts as an error whatever the flag says. TextUtils.isEmpty does not
        // trim, so whitespace-only text is not empty here and the flag decides.
        if (!editable) {
            if (TextUtils.isEmpty(tvContent.getText())) {
                return true;
            }
            return isError;
        }
        if (TextUtils.isEmpty(ivContent.getText()))
            return true;
        return isError;
    }

    /**
     * Forces the state and its display. In editable mode the next text change recomputes it and
     * may override it.
     */
    public void setError(boolean error) {
        isError = error;
        showErrorOrHide(isError);
    }

    @Override
    public void onClick(View v) {
        if (mRightListener != null) {
            mRightListener.onRightClicked(v);
        }
    }

    public interface RightClickListener {
        void onRightClicked(View view);
    }
}
