/*
 * Data-binding observable base that keeps a Context and resolves string resources through it. The
 * overloads without a Context pass mContext to the overloads that take one, so they need a model
 * built with the Context constructor. The no-argument constructor leaves mContext null.
 */
package com.pelvalin.base.framework.adapter.framework.mvp;

import android.content.Context;
import android.databinding.BaseObservable;
import android.support.annotation.StringRes;

/**
 * viewModel基类
 */
public class BaseViewModel extends BaseObservable {

    protected Context mContext;

    public BaseViewModel() {}

    protected BaseViewModel(Context context) {
        mContext = context;
    }

    protected String getString(Context context, int id) {
        return context.getString(id);
    }

    /**
     * formatArgs fill the resource's format placeholders as in Context.getString.
     */
    protected String getString(Context context, @StringRes int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    protected String getString(@StringRes int id) {
        return getString(mContext, id);
    }

    protected String getString(@StringRes int resId, Object... formatArgs) {
        return getString(mContext, resId, formatArgs);
    }

}
