package com.pelvalin.vv.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down of suggested email addresses under an email field. Tapping one hands it to the
 * OnSelectListener and closes the list.
 */
public class EmailPopupWindow extends PopupWindow {

    public interface OnSelectListener {
        void onSelected(String email);
    }

    private final List<String> mData = new ArrayList<>();
    private final ArrayAdapter<String> mAdapter;
    private OnSelectListener mListener;

    public EmailPopupWindow(Context context) {
        super(context);
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        // The adapter wraps mData itself, so setData must change this list rather than replace it,
        // then notify.
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, mData);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (mListener != null) {
                // Read before dismiss; with a null listener a tap only closes the list.
                mListener.onSelected(mData.get(position));
            }
            dismiss();
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Not focusable, so typing goes on in the email field while the list shows.
        setFocusable(false);
        // With a background set, a touch outside closes the popup.
        setOutsideTouchable(true);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    /**
     * Replaces the suggestions.
     */
    public void setData(List<String> data) {
        mData.clear();
        // A null list empties the suggestions.
        if (data != null) {
            mData.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
    }
}
