/*
 * Handles the delete action on a swiped cart row. After a network check, it stores the row's item
 * and position on the fragment and then opens the shared confirm dialog with the fragment itself
 * as the confirm callback. The item and position are set before the dialog opens because
 * confirmation is handled by the fragment, not by this listener.
 */
package com.pelvalin.vv.ui.fragment

import android.view.View
import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.bean.ShopBean
import com.pelvalin.vv.ui.dialog.ConfirmDialog
import com.pelvalin.vv.utils.CommonUtil

class BagType3DeleteClickListener:View.OnClickListener {
    private val item:ShopBean;
    private val delegate:BagFragment.BagType3ViewDelegate;
    private val position:Int;

    constructor(delegate: BagFragment.BagType3ViewDelegate, item: ShopBean, position: Int) {
        this.delegate = delegate;
        this.item = item;
        this.position = position;
    }

    override fun onClick(v: View?) {
        // When offline, only the network dialog is shown; nothing is stored and no prompt appears.
        if (!CommonUtil.isNetworkAvailable(delegate.fragment.mActivity)) {
            VVApplication.getInstance().showNetNotAvaribleDlg(delegate.fragment.mActivity, delegate.fragment.mActivity)
            return
        }
        delegate.fragment.curCartItem = item
        delegate.fragment.curPos = position
        delegate.fragment.confirmDialog.setConfirmCallBack(delegate.fragment);
        delegate.fragment.confirmDialog.show(delegate.fragment.mActivity, delegate.fragment.resources.getString(R.string.delete_cart_product_dialog_content), true, true, delegate.fragment.resources.getString(R.string.confirm), delegate.fragment.resources.getString(R.string.cancel));
        delegate.fragment.confirmDialog.dialog.setCanceledOnTouchOutside(false);
        // Whichever way the dialog ends, the swiped row is closed so its revealed actions are
        // hidden again.
        delegate.fragment.confirmDialog.setOnDismissListener(object :ConfirmDialog.OnDismissListener{
            override fun onDismiss() {
                delegate.closeSwipe()
            }

        })
    }
}
