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
 * Fragment showing the layout from getLayoutResources(). The view is made once and kept, and
 * initView, initData and initEvent run once it first exists; onFirstLoad runs the first time it
 * is visible to the user, onlazyLoad each later time it is made visible again.
 */
public abstract class PBaseFragment extends Fragment {

    protected PBaseActivity mActivity;
    protected Context mContext;

    private View mRootView;
    private boolean mViewCreated;
    private boolean mInitialized;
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
        if (mRootView == null) {
            mRootView = createView(inflater, container);
        } else if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    /**
     * Builds the fragment's view the first time it is asked for; a pager that destroys and asks
     * again gets the same view back.
     */
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(getLayoutResources(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!mInitialized) {
            mInitialized = true;
            initView();
            initData();
            initEvent();
        }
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
