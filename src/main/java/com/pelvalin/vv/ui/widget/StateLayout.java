/*
 * Frame layout that stacks a loading view, an error view, an empty view and a caller-supplied
 * content view. Each show method first hides everything and then reveals one view;
 * showLoadingViewAbove only reveals the loading view. The error and empty views are added at
 * construction. The loading view is added only in bindSuccessView, after the content, so it draws
 * on top. The retry button switches to loading and notifies the reload listener, but only when the
 * network is available.
 */
package com.pelvalin.vv.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvalin.vv.R;
import com.pelvalin.vv.utils.CommonUtil;

public class StateLayout extends FrameLayout {
    private static final String TAG = "StateLayout";
    private View successView;
    private View loadingView;
    private View errorView;
    private View emptyView;


    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated with no parent, so it is not attached yet; bindSuccessView adds it.
        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.loadding_layout, null);
        errorView = LayoutInflater.from(getContext()).inflate(R.layout.layout_network404, null);
        Button reloadButton = errorView.findViewById(R.id.user_retry_btn);
        reloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network, only a toast is shown and the current state view stays.
                if (CommonUtil.Companion.isNetworkAvailable(getContext())) {
                    showLoadingView();
                    if (null != listener) {
                        listener.onReload();
                    }
                } else {
                    ToastUtils.showShort(getContext().getString(R.string.no_internet_connection));
                }
            }
        });
        addView(errorView);
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
        addView(emptyView);
        //把所有状态视图全部隐藏
        hideAll();
    }

    /**
     * The content starts invisible, and the loading view is added after it so it overlays the
     * content.
     */
    public void bindSuccessView(View successView) {
        this.successView = successView;
        if (null != this.successView) {
            //当前视图默认是隐藏的
            this.successView.setVisibility(INVISIBLE);
            addView(this.successView);
            addView(loadingView);
        }
    }

    /**
     * Returns false only for a non-null view that already has a parent; null passes.
     */
    private boolean checkToBindView(View view) {
        if (view != null) {
            if (view.getParent() != null) {
                Log.e(TAG, "view to bind has already been added ==>>" + view.getParent());
                return false;
            }
        }
        return true;
    }

    public void bindLoadingView(View loadingView) {
        // This checks the current loading view, not the argument; the default one has no parent
        // until bindSuccessView, so a swap works only before that. The new view is not added here.
        if (!checkToBindView(this.loadingView)) {
            return;
        }
        if (null != loadingView) {
            this.loadingView = loadingView;
        }
    }

    public void bindEmptyView(View emptyView) {
        // The default empty view was added in initView and so has a parent; it is removed before
        // the replacement is added.
        if (!checkToBindView(this.emptyView)) {
            if (null != emptyView) {
                removeView(this.emptyView);
            }
        }
        if (null != emptyView) {
            this.emptyView = emptyView;
            addView(this.emptyView);
            //默认隐藏
            this.emptyView.setVisibility(INVISIBLE);
        }
    }

    public void bindErrorView(View errorView) {
        if (!checkToBindView(this.errorView)) {
            return;
        }
        if (null != errorView) {
            this.errorView = errorView;
        }
    }


    public void showSuccessView() {
        hideAll();
        if (null != successView) {
            successView.setVisibility(VISIBLE);
        }
    }

    public boolean isSuccessViewVisible() {
        // Needs a bound content view; isShown also requires every ancestor to be visible.
        return successView.isShown();
    }

    /**
     * Leaves the other views as they are, so the loading view appears over the current state.
     */
    public void showLoadingViewAbove() {
        loadingView.setVisibility(VISIBLE);
    }

    public boolean isShowLoading() {
        return loadingView != null && loadingView.isShown();
    }

    public void showEmptyView() {
        hideAll();
        emptyView.setVisibility(VISIBLE);
    }

    public void showErrorView() {
        hideAll();
        errorView.setVisibility(VISIBLE);
    }

    public void showLoadingView() {
        hideAll();
        loadingView.setVisibility(VISIBLE);
    }

    /**
     * The loading, error and empty views are set during construction, so only the optional content
     * view needs a null check.
     */
    public void hideAll() {
        loadingView.setVisibility(INVISIBLE);
        errorView.setVisibility(INVISIBLE);
        emptyView.setVisibility(INVISIBLE);
        if (null != successView) {
            successView.setVisibility(INVISIBLE);
        }
    }


    private OnReloadListener listener;

    public void setOnReloadListener(OnReloadListener listener) {
        this.listener = listener;
    }

    public interface OnReloadListener {
        void onReload();
    }
}
