/*
 * Finds the country label TextView inside a row view and assigns it to a CountryViewHolder, then
 * releases that assignment again on unbind.
 */
package com.pelvalin.vv.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;

public final class CountryItemAdapter$CountryViewHolder_ViewBinding implements Unbinder {
    private CountryItemAdapter.CountryViewHolder target;

    @UiThread
    public CountryItemAdapter$CountryViewHolder_ViewBinding(CountryItemAdapter.CountryViewHolder target, View source) {
        this.target = target;
        target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reading the target into a local lets a second unbind be caught by the null check, which
        // throws instead of clearing twice.
        CountryItemAdapter.CountryViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvCountry = null;
    }
}
