/*
 * Shows a bottom-anchored, full-width dialog that lists Paid items from the fragment arguments and
 * lets the user pick one. onCreateView styles the window, then inflates and binds the layout.
 * initView then builds the UnpaidCancelAdapter from the "selected", "array", "submit" and "title"
 * arguments and registers this fragment as the item and click listener. Each item click comes back
 * through onItemClicked, which enables submit only when the choice differs from the starting one.
 * A submit with a new choice hands the chosen index to the BottomButtonClickListener through the
 * view's tag and dismisses the dialog.
 */
package com.pelvalin.vv.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife

import com.pelvalin.vv.R
import com.pelvalin.vv.bean.Paid
import com.pelvalin.vv.expansion.click
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.ui.adapter.UnpaidCancelAdapter

class BottomDialog : BaseV4DialogFragment(),View.OnClickListener,UnpaidCancelAdapter.ItemSelectListener{
    @BindView(R.id.rv_list)
    lateinit var rvList: RecyclerView
    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView
    @BindView(R.id.tv_submit)
    lateinit var tvSubmit: TextView
    @BindView(R.id.tv_cancel)
    lateinit var tvCancel: ImageView
    var mAdapter: UnpaidCancelAdapter? = null
    /**
     * Optional and set through setListener. If it is not set, a valid submit still dismisses the
     * dialog but notifies no one.
     */
    private var listener: BottomButtonClickListener?=null

    //底部弹出dialog相应参数设置
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog.window.decorView.setPadding(0, 0, 0, 0)
        val window: Window = dialog.window
        val attributes: WindowManager.LayoutParams = window.attributes
        dialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.BOTTOM

        // Writing the changed attributes back to the window is what applies the bottom gravity and
        // the new width and height.
        dialog.window.attributes = attributes
        val view: View = inflater.inflate(R.layout.dialog_bottom, container, false)
        ButterKnife.bind(this, view)
        initView()
        return view
    }

    //recyclerview初始化设置，以及一些需要按钮监听的设置
    private fun initView() {
        val context: Context? = activity
        rvList.layoutManager= LinearLayoutManager(context)

      // Both values come from the same "selected" key, so the adapter starts with its current and
      // original choice equal, and -1 means nothing is chosen. The "array" argument must be
      // present, or the !! throws.
      val selected: Int = arguments!!.getInt("selected",-1)
      val oldSelected: Int = arguments!!.getInt("selected",-1)
      val array: ArrayList<Paid> =  arguments!!.getParcelableArrayList<Paid>("array")!!

        mAdapter= UnpaidCancelAdapter(selected,oldSelected,array)
        rvList.adapter=mAdapter
        mAdapter!!.listener=this
        click(tvSubmit,this)
        click(tvCancel,this)
        tvSubmit.text = arguments?.getString("submit")
        tvTitle.text = arguments?.getString("title")
    }

    override fun onItemClicked() {
        //是否允许提交
        tvSubmit.isEnabled=mAdapter!!.oldSelect!=mAdapter!!.selected
    }


    fun setListener(listener: BottomButtonClickListener?) {
        this.listener = listener
    }
    interface BottomButtonClickListener{
        fun onBottomButtonClicked(view: View?)
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                // Closing the dialog logs an analytics event before dismissing.
                Analytics.event.push(EventData.eventType.ORDERDETAIL_CANCELBOXCLOSE)
                dismiss()
            }
            R.id.tv_submit -> {
                if (mAdapter!!.selected!=-1){
                    if (mAdapter!!.oldSelect==mAdapter!!.selected)
                    {
                    tvSubmit.isEnabled=false
                        } else{
                        tvSubmit.isEnabled=true
                            // The chosen index reaches the listener as the view's tag. For
                            // example, if the dialog opened with selected 2 and the user picks 4,
                            // the listener receives a view tagged 4.
                            v?.tag=mAdapter!!.selected
                            listener?.onBottomButtonClicked(v)
                            dismiss()
                        }
                    }
                    else{
                  // With no choice made, submit stays disabled and a short toast prompts the user
                  // to choose.
                  tvSubmit.isEnabled=false
                          Toast.makeText(activity,R.string.select_tips, Toast.LENGTH_SHORT).show()
                         }
                        }
        }
    }
}
