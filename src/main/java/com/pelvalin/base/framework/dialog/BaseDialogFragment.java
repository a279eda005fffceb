package com.pelvalin.base.framework.dialog;

import android.support.v7.app.AppCompatDialog;
import android.support.v7.app.AppCompatDialogFragment;

/**
 * Base of the module's dialog fragments. The dialog is an AppCompatDialog, so subclasses can
 * request window features through it.
 */
public class BaseDialogFragment extends AppCompatDialogFragment {

    @Override
    public AppCompatDialog getDialog() {
        // The cast holds only while onCreateDialog returns an AppCompatDialog, so a subclass
        // overriding it must keep to that. Null before the dialog exists.
        return (AppCompatDialog) super.getDialog();
    }
}
