/*
 * Minimal view contract through which a presenter shows a short message.
 */
package com.pelvalin.base.framework.adapter.framework.mvp;

public interface IView {
    
    void showToast(String message);
}
