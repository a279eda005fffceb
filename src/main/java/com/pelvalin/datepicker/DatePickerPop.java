/*
 * Builds its whole layout in code: a cancel and confirm row above a month wheel and a year wheel,
 * on white, as wide as the window. Both wheels start on today's month and year. The listener may
 * be set at any time, because each callback reads mListener when it fires and is skipped while
 * that is null. Both callbacks pass the year first and then the month, each read from the wheels
 * at that moment.
 */
package com.pelvalin.datepicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Bottom popup for picking a month and a year, such as a card's expiry date. Months run 1 to 12
 * and years from the current one to {@link #YEARS} ahead. Turning a wheel reports the date
 * through onChange; the confirm button reports it through onSelect and closes the popup.
 */
public class DatePickerPop extends PopupWindow {

    /**
     * If the current year is Y, the year wheel offers Y through Y+20, which is 21 values.
     */
    private static final int YEARS = 20;

    private final NumberPicker mMonthPicker;
    private final NumberPicker mYearPicker;
    private OnDateSelectListener mListener;

    public DatePickerPop(Context context) {
        super(context);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);

        mMonthPicker = new NumberPicker(context);
        // Zero-padded labels: index 0 becomes "01" and index 11 becomes "12". The displayed values
        // count from the minimum value, so value 1 shows months[0].
        String[] months = new String[12];
        for (int i = 0; i < 12; i++) {
            months[i] = String.format("%02d", i + 1);
        }
        mMonthPicker.setMinValue(1);
        mMonthPicker.setMaxValue(12);
        mMonthPicker.setDisplayedValues(months);
        // Calendar.MONTH counts January as 0, so adding 1 matches the wheel's 1 to 12 range.
        mMonthPicker.setValue(now.get(Calendar.MONTH) + 1);

        mYearPicker = new NumberPicker(context);
        // The minimum is this year, so past years cannot be chosen.
        mYearPicker.setMinValue(year);
        mYearPicker.setMaxValue(year + YEARS);
        mYearPicker.setValue(year);

        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mListener != null) {
                    // Reads both wheels instead of newVal, so the full date is reported whichever
                    // wheel turned.
                    mListener.onChange(mYearPicker.getValue(), mMonthPicker.getValue());
                }
            }
        };
        for (NumberPicker picker : new NumberPicker[]{mMonthPicker, mYearPicker}) {
            // Without wrapping, scrolling past 12 does not come back to 01, and the year wheel
            // stops at both ends.
            picker.setWrapSelectorWheel(false);
            // The wheels are turned, not typed into, so no keyboard comes up.
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setOnValueChangedListener(changeListener);
        }

        // For example, 16 dp at a density of 2 gives 32 pixels of padding on every side of each
        // button.
        int padding = dp(context, 16);
        TextView cancel = new TextView(context);
        cancel.setText(android.R.string.cancel);
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the popup without calling the listener.
                dismiss();
            }
        });
        TextView confirm = new TextView(context);
        confirm.setText(android.R.string.ok);
        confirm.setPadding(padding, padding, padding, padding);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The listener runs before the popup is dismissed.
                    mListener.onSelect(mYearPicker.getValue(), mMonthPicker.getValue());
                }
                dismiss();
            }
        });

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // A width of 0 with weight 1 splits the row in half. The confirm text is aligned to the
        // end, so the two buttons sit at opposite edges.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        confirm.setGravity(Gravity.END);
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        // The two wheels share the row equally in the same way.
        wheels.addView(mMonthPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(mYearPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The window's own background is transparent, so only the root's white shows.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static int dp(Context context, int value) {
        // The cast truncates the pixel value; for example, 15 dp at a density of 1.5 gives 22.5,
        // which becomes 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        // Null is allowed and makes both callbacks do nothing.
        mListener = listener;
    }

    public interface OnDateSelectListener {
        /**
         * The date was confirmed; month runs 1 to 12.
         */
        void onSelect(int year, int month);

        /**
         * A wheel was turned; month runs 1 to 12.
         */
        void onChange(int year, int month);
    }
}
