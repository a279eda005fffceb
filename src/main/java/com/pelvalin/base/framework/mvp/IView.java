package com.pelvalin.base.framework.mvp;

/**
 * Basic methods for the view.
 */
public interface IView {

    /**
     * Lets a presenter report a message without knowing the concrete view.
     */
    void showToast(String msg);

}
