/*
 * Connects a province row holder's text and image fields to views looked up by id inside the row
 * view, and releases them again on unbind, so the constructor has to run before unbind.
 */
package com.pelvalin.vv.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

public final class SelectProvinceActivity$ProvinceItemAdapter$ProvinceHolder_ViewBinding implements Unbinder {
    private SelectProvinceActivity.ProvinceItemAdapter.ProvinceHolder target;

    @UiThread
    public SelectProvinceActivity$ProvinceItemAdapter$ProvinceHolder_ViewBinding(SelectProvinceActivity.ProvinceItemAdapter.ProvinceHolder target,
            View view) {
        this.target = target;

        // Throws, naming the field, if the id is absent from the row view or the view found has
        // another type.
        target.tvCountry = Utils.findRequiredViewAsType(view, R.id.tv_country, "field 'tvCountry'", TextView.class);
        target.ivSelected = Utils.findRequiredViewAsType(view, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    }

    @Override
    public void unbind() {
        SelectProvinceActivity.ProvinceItemAdapter.ProvinceHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the holder reference first makes any second unbind call reach the exception
        // above.
        this.target = null;

        target.tvCountry = null;
        target.ivSelected = null;
    }
}
