package com.pelvalin.vv.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment showing the layout from getLayoutResources(). Once its view exists initView, initData
 * and initEvent run; onFirstLoad runs the first time it is visible to the user, onlazyLoad each
 * later time it is made visible again.
 */
public abstract class PBaseFragment extends Fragment {

    protected PBaseActivity mActivity;
    protected Context mContext;

    private boolean mViewCreated;
    private boolean mFirstVisible = true;

    protected abstract int getLayoutResources();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();

    protected void onFirstLoad() {
    }

    protected void onlazyLoad() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof PBaseActivity) {
            mActivity = (PBaseActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResources(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initEvent();
        mViewCreated = true;
        if (getUserVisibleHint() && !isHidden()) {
            dispatchVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mViewCreated) {
            dispatchVisible();
        }
    }

    @Override
    public void onDestroyView() {
        mViewCreated = false;
        super.onDestroyView();
    }

    /**
     * The fragment's view; throws when called before onCreateView or after onDestroyView.
     */
    @NonNull
    public View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    private void dispatchVisible() {
        if (mFirstVisible) {
            mFirstVisible = false;
            onFirstLoad();
        } else {
            onlazyLoad();
        }
    }
}
