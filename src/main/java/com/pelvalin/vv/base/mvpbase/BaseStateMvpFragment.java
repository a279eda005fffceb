package com.pelvalin.vv.base.mvpbase;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelvalin.base.framework.mvp.IPresenter;
import com.pelvalin.base.framework.mvp.IView;
import com.pelvalin.vv.R;
import com.pelvalin.vv.base.PBaseActivity;
import com.pelvalin.vv.base.PBaseFragment;
import com.pelvalin.vv.ui.widget.StateLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Fragment with a presenter whose content sits in a {@link StateLayout}, under a toolbar.
 * <p>
 * The root is the layout from useCustomRootView() (or a vertical layout when it returns -1). Into
 * its view with id fl_toolbar_container goes the toolbar layout from userCustomToolBar() (or
 * layout_toolbar when it returns -1), and into its view with id fl_state_container (or the root)
 * goes the StateLayout. Then initInjector() gives the presenter, which is attached to this
 * fragment, and initView, initData and initEvent run. onFirstLoad runs the first time the fragment
 * is visible to the user, onlazyLoad each later time it is made visible again.
 */
public abstract class BaseStateMvpFragment<P extends IPresenter> extends PBaseFragment
        implements IView, StateLayout.OnReloadListener {

    protected P mPresenter;
    public StateLayout stateLayout;
    protected Toolbar toolbar;

    public PBaseActivity getMActivity() {
        return mActivity;
    }

    protected abstract P initInjector();

    protected abstract View getSuccessView();

    /**
     * Replaces the StateLayout's default empty view when not null.
     */
    protected View getEmptyView() {
        return null;
    }

    /**
     * A toolbar layout, or -1 for the default toolbar.
     */
    protected int userCustomToolBar() {
        return -1;
    }

    /**
     * A root layout holding fl_toolbar_container and fl_state_container, or -1 for the default.
     */
    protected int useCustomRootView() {
        return -1;
    }

    /**
     * Not used: the root comes from useCustomRootView().
     */
    @Override
    protected int getLayoutResources() {
        return 0;
    }

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View root;
        int rootLayout = useCustomRootView();
        if (rootLayout != -1) {
            root = inflater.inflate(rootLayout, container, false);
        } else {
            LinearLayout layout = new LinearLayout(inflater.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            FrameLayout toolbarContainer = new FrameLayout(inflater.getContext());
            toolbarContainer.setId(R.id.fl_toolbar_container);
            layout.addView(toolbarContainer, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            FrameLayout stateContainer = new FrameLayout(inflater.getContext());
            stateContainer.setId(R.id.fl_state_container);
            layout.addView(stateContainer, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            root = layout;
        }
        ViewGroup toolbarContainer = root.findViewById(R.id.fl_toolbar_container);
        if (toolbarContainer != null) {
            int toolbarLayout = userCustomToolBar();
            inflater.inflate(toolbarLayout != -1 ? toolbarLayout : R.layout.layout_toolbar,
                    toolbarContainer, true);
        }
        toolbar = root.findViewById(R.id.toolbar);

        stateLayout = new StateLayout(inflater.getContext());
        View emptyView = getEmptyView();
        if (emptyView != null) {
            stateLayout.bindEmptyView(emptyView);
        }
        stateLayout.bindSuccessView(getSuccessView());
        ViewGroup stateContainer = root.findViewById(R.id.fl_state_container);
        if (stateContainer == null) {
            stateContainer = (ViewGroup) root;
        }
        stateContainer.addView(stateLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mPresenter = initInjector();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        if (hasSubscriberMethods() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    public String getString(Context context, @StringRes int resId) {
        return (context != null ? context : requireContext()).getString(resId);
    }

    @Override
    public void showToast(String msg) {
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * EventBus refuses to register an object without subscriber methods.
     */
    private boolean hasSubscriberMethods() {
        for (Class<?> c = getClass(); c != null && c != BaseStateMvpFragment.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
