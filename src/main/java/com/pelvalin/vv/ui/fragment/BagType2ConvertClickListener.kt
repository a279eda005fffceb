/*
 * Asks the user to confirm, then sends every out-of-stock cart item to the presenter's saveAll in
 * a single request. Each click first clears any earlier confirm callback and then installs a new
 * one, so confirming runs only this handler. The callback joins the goods_id and rec_id values of
 * outStockList into two comma-separated strings in the same order. The dialog is shown afterwards
 * and cannot be closed by touching outside it.
 */
package com.pelvalin.vv.ui.fragment

import android.view.View
import com.pelvalin.vv.R
import com.pelvalin.vv.ui.dialog.ConfirmDialog

class BagType2ConvertClickListener: View.OnClickListener {
    private val delegate:BagFragment.BagType2ViewDelegate

    constructor(delegate: BagFragment.BagType2ViewDelegate) {
        this.delegate = delegate
    }

    override fun onClick(v: View?) {
        delegate.fragment.confirmDialog.clearConfirmCallBack()
        delegate.fragment.confirmDialog.setConfirmCallBack(object:ConfirmDialog.ConfirmCallBack{
            override fun callBack(channel: String) {
                // Both buffers get their separator at the same step, so the n-th goods id stays
                // paired with the n-th rec id: items (goods 5, rec 9) and (goods 7, rec 2) give
                // "5,7" and "9,2".
                val goods_ids = StringBuffer()
                val rec_ids = StringBuffer()
                var i = 0
                for(item in delegate.fragment.mCartDataBean.outStockList){
                    if(i!=0){
                        goods_ids.append(",")
                        rec_ids.append(",")
                    }
                    goods_ids.append(item.goods_id)
                    rec_ids.append(item.rec_id)
                    i++
                }
                // With an empty outStockList, nothing is sent and no loading view appears.
                if(goods_ids.toString().isNotEmpty().and(goods_ids.toString().length>0)){
                    delegate.fragment.stateLayout.showLoadingViewAbove()
                    delegate.fragment.mBagFragmentPresenter.saveAll(delegate.fragment.mActivity, goods_ids.toString(), rec_ids.toString())
                }
            }

        })
        delegate.fragment.confirmDialog.show(delegate.fragment.mActivity, delegate.fragment.getResources().getString(R.string.save_all_list_tip), true, true,
                delegate.fragment.getResources().getString(R.string.confirm), delegate.fragment.getResources().getString(R.string.cancel))
        // The user must choose confirm or cancel.
        delegate.fragment.confirmDialog.dialog.setCanceledOnTouchOutside(false)
    }
}
