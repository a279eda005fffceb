package com.pelvalin.vv.base.mvpbase;

import android.os.Bundle;

import com.pelvalin.base.framework.mvp.IPresenter;
import com.pelvalin.base.framework.mvp.IView;
import com.pelvalin.vv.base.PBaseActivity;

/**
 * Screen with a presenter that sets its own content view in initLayout(). initInjector()
 * (dependency injection, returning the presenter) runs before any of the set-up, the presenter is
 * attached to this screen and detached in onDestroy.
 */
public abstract class BaseMvpActivity<P extends IPresenter> extends PBaseActivity {

    protected P mPresenter;

    protected abstract P initInjector();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = initInjector();
        if (mPresenter != null) {
            mPresenter.attachView((IView) this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
