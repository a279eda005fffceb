/*
 * Fills the text and image fields of a SelectReviewDialog row holder with views looked up by id
 * under the given row view, and clears them again on unbind. Unbind may run once; a second call
 * throws.
 */
package com.pelvalin.vv.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

public class SelectReviewDialog$SelectDialogHolder_ViewBinding implements Unbinder {

    private SelectReviewDialog.SelectDialogHolder target;

    @UiThread
    public SelectReviewDialog$SelectDialogHolder_ViewBinding(SelectReviewDialog.SelectDialogHolder target, View source) {
        this.target = target;
        // Required lookups: a missing id or a view of another type fails here at bind time instead
        // of leaving the field unset.
        target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectReviewDialog.SelectDialogHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSelect = null;
        target.ivSelect = null;
    }
}
