package com.pelvalin.vv.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.pelvalin.base.framework.mvp.IView;
import com.pelvalin.vv.MainActivity;
import com.pelvalin.vv.R;
import com.pelvalin.vv.VVApplication;
import com.pelvalin.vv.utils.CommonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Base of the app's screens. onCreate runs initLayout (which sets the content view), sets up the
 * toolbar, then initView, initData and initEvent. A screen with {@link Subscribe} methods is
 * registered on the EventBus for its lifetime.
 */
public abstract class PBaseActivity extends PActiity implements IView {

    protected Context mContext;

    /**
     * The toolbar with id toolbar in the content view; null when useDefaultToolBar() is false or
     * the layout has none.
     */
    protected Toolbar toolbar;

    /**
     * When set, every resume checks the connection and offers a retry dialog while offline.
     */
    protected boolean checkNetWork = false;

    private boolean mNetworkLost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Restored by the system after the process was killed: the app's start-up state is gone.
        if (savedInstanceState != null && VVApplication.Companion.getFlags() == -1) {
            protectApp();
            return;
        }
        if (hasSubscriberMethods() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initLayout();
        if (useDefaultToolBar()) {
            toolbar = findViewById(R.id.toolbar);
            if (toolbar != null) {
                setupToolbar(this, toolbar);
            }
        }
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!checkNetWork) {
            return;
        }
        if (!CommonUtil.Companion.isNetworkAvailable(this)) {
            mNetworkLost = true;
            VVApplication.instance.showNetNotAvaribleDlg(this, this);
        } else if (mNetworkLost) {
            mNetworkLost = false;
            onTryAgain();
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Sets the content view.
     */
    protected abstract void initLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();

    /**
     * True: the view with id toolbar becomes the action bar after initLayout.
     */
    protected boolean useDefaultToolBar() {
        return true;
    }

    /**
     * Called instead of the set-up when the screen is restored after the process was killed:
     * starts the app again from the home screen.
     */
    protected void protectApp() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Called on resume when the connection is back after checkNetWork found it lost.
     */
    public void onTryAgain() {
    }

    public void setCheckNetWork(boolean checkNetWork) {
        this.checkNetWork = checkNetWork;
    }

    public void setupTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        } else if (toolbar != null) {
            toolbar.setTitle(title);
        } else {
            setTitle(title);
        }
    }

    public void setupTitle(@StringRes int titleRes) {
        setupTitle(getString(titleRes));
    }

    /**
     * dark = true gives dark status bar icons (for a light status bar), from API 23.
     */
    public void setAndroidNativeLightStatusBar(boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivity(Intent intent, ActivityOptionsCompat options) {
        startActivity(intent, options.toBundle());
    }

    public void openActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view == null) {
            view = getWindow().getDecorView();
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (imm != null && view != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public String getString(Context context, @StringRes int resId) {
        return (context != null ? context : this).getString(resId);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * EventBus refuses to register an object without subscriber methods.
     */
    private boolean hasSubscriberMethods() {
        for (Class<?> c = getClass(); c != null && c != PBaseActivity.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
