/*
 * Shows a loading dialog with no title that the user cannot cancel, with text set by a message.
 * setMessage updates the text view directly once the fragment is added and its view is bound.
 * Before that, it saves the message under "ext_data0" in a fresh arguments bundle, and
 * onViewCreated copies that saved message into the view when it is created.
 */
package com.pelvalin.base.framework.dialog;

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
            // A missing key gives null, which leaves the text view empty.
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
            // Each call replaces the whole arguments bundle, so only the last message set before
            // showing survives.
            setArguments(bundle);
        }
        return this;
    }
}
