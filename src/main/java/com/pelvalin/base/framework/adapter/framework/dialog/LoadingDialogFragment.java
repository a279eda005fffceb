/*
 * Shows a loading dialog with no title that the user cannot cancel, with text set by a message.
 * setMessage writes directly into the text view once the fragment is added and its view has been
 * looked up. Otherwise it stores the message under "ext_data0" in a new arguments bundle, which
 * onViewCreated reads back into the view when it is created.
 */
package com.pelvalin.base.framework.adapter.framework.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.pelvalin.base.R;

/**
 * 等待对话框-Fragment
 */
public class LoadingDialogFragment extends BaseDialogFragment {

    private TextView mMessageText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sdk_dialog_loading, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        mMessageText = (TextView) view.findViewById(android.R.id.text1);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key yields null here, which leaves the text view empty.
            String message = arguments.getString("ext_data0");
            mMessageText.setText(message);
        }
        setCancelable(false);
    }

    public LoadingDialogFragment setMessage(String message) {
        if (isAdded() && mMessageText != null) {
            mMessageText.setText(message);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("ext_data0", message);
            // A new bundle replaces any earlier arguments, so only the last message set before
            // showing is kept.
            setArguments(bundle);
        }
        return this;
    }
}
