/*
 * Shows one style option group as a title, the currently selected child and an underlined guide
 * link, and lets the user change the selection. setData fills the views and stores the activity; a
 * click on the selection row opens a SelectStyleDialog, whose confirm reaches callBack, which
 * writes the chosen text back into the row and passes it to the registered OnSelectCallBack.
 */
package com.pelvalin.vv.ui.widget

import android.app.Activity
import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.pelvalin.vv.R
import com.pelvalin.vv.bean.StylesBean
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.ui.dialog.SelectStyleDialog
import com.pelvalin.vv.utils.AppUtils

class SelectStyleView : FrameLayout, View.OnClickListener,
    SelectStyleDialog.ConfirmCallBack {

    @BindView(R.id.ll_heel_select)
    lateinit var ll_heel: LinearLayout
    @BindView(R.id.tv_heel_title)
    lateinit var tv_heel_title: TextView
    @BindView(R.id.tv_heel_select)
    lateinit var tv_heel: TextView

    lateinit var mContext: Context

    private var data: StylesBean? = null
    private var mSelectStyleDialog: SelectStyleDialog? = null
    private var mActivity: Activity? = null
    private var mCurSelectItem: TextView? = null
    private var mOnSelectCallBack: OnSelectCallBack? = null
    private var root: View? = null

    /**
     * Only this constructor inflates the layout, binds the lateinit views and wires the dialog;
     * inflate with a parent returns that parent, so root is this view. Both setData and initView
     * read the bound views.
     */
    constructor(context: Context) : super(context) {
        root = LayoutInflater.from(context).inflate(R.layout.include_style_heel, this)
        ButterKnife.bind(root!!)
        initView()
        init(context)

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr) {
        init(context)
    }

    fun init(context: Context) {
        mContext = context
    }

    fun setData(activity: Activity, data: StylesBean) {
        this.data = data
        mActivity = activity
        tv_heel_title.run {
            text = data.name
        }
        // The first child with isSelected equal to 1 supplies the shown selection; if none
        // matches, tv_heel keeps its current text.
        data.children?.run {
            for (bean in this) {
                if (bean.isSelected == 1) {
                    tv_heel.run {
                        text = bean.name
                    }
                    break
                }
            }
        }
        findViewById<TextView>(R.id.tv_heel_guide).text =
            Html.fromHtml("<u>" + data.guideDeatil.name + "</u>")
        // Each setData call replaces this listener, so a click uses the latest data's guide
        // config.
        findViewById<TextView>(R.id.tv_heel_guide).setOnClickListener {
            Analytics.event.push(EventData.eventType.GOODS_HEEL_TYPE_GUIDE)
            AppUtils.jumpNative(mContext, data.guideDeatil.nativeConfig.nativeUrl,data.guideDeatil.nativeConfig)
        }
    }


    private fun initView() {
        mSelectStyleDialog = SelectStyleDialog.newInstance()
        mSelectStyleDialog?.setConfirmCallBack(this@SelectStyleView)
        ll_heel.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_heel_select -> {
                mCurSelectItem = tv_heel
                // data and mActivity are both set in setData, so once data is non-null mActivity
                // is too; before setData the click does nothing.
                data?.run {
                    mSelectStyleDialog?.show(mActivity!!, this)
                }
            }
        }

    }

    /**
     * mCurSelectItem is set to tv_heel on the row click, so the confirmed value lands there before
     * the listener is told.
     */
    override fun callBack(value: String) {
        mCurSelectItem?.run {
            text = value
        }
        mOnSelectCallBack?.run {
            onSelect(value)
        }
    }

    fun setOnSelectCallBack(onSelectCallBack: OnSelectCallBack) {
        mOnSelectCallBack = onSelectCallBack
    }

    interface OnSelectCallBack {
        fun onSelect(value: String)
    }


}
