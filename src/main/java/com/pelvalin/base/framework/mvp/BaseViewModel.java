/*
 * Base for data-binding view models that looks up string resources either through a given Context
 * or through the one passed to the protected constructor.
 */
package com.pelvalin.base.framework.mvp;

import android.content.Context;
import android.databinding.BaseObservable;

public class BaseViewModel extends BaseObservable {

    protected Context mContext;

    public BaseViewModel() {
    }

    protected BaseViewModel(Context context) {
        this.mContext = context;
    }

    protected String getString(Context context, int id) {
        return context.getString(id);
    }

    protected String getString(Context context, int id, Object... formatArgs) {
        return context.getString(id, formatArgs);
    }

    /**
     * This relies on mContext, which the public no-argument constructor leaves null.
     */
    protected String getString(int id) {
        return getString(mContext, id);
    }

    protected String getString(int id, Object... formatArgs) {
        return getString(mContext, id, formatArgs);
    }

}
