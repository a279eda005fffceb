package com.pelvalin.vv.base

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.pelvalin.vv.ui.widget.StateLayout

/**
 * Fragment whose content sits in a StateLayout (loading, error, empty or content). Once its view
 * exists initView, initData and initEvent run.
 */
abstract class PBaseStateFragment : Fragment() {

    open var TAG: String = "PBaseStateFragment"

    lateinit var stateLayout: StateLayout

    /**
     * The hosting screen; null until attached, or when the host is not a PBaseActivity.
     */
    var mActivity: PBaseActivity? = null

    abstract fun getSuccessView(): View

    /**
     * Replaces the StateLayout's default empty view when not null.
     */
    open fun getEmptyView(): View? = null

    abstract fun initView()

    abstract fun initData()

    abstract fun initEvent()

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        mActivity = context as? PBaseActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        stateLayout = StateLayout(inflater.context)
        getEmptyView()?.let { stateLayout.bindEmptyView(it) }
        stateLayout.bindSuccessView(getSuccessView())
        return stateLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initEvent()
    }

    open fun showToast(msg: String) {
        context?.let { Toast.makeText(it, msg, Toast.LENGTH_SHORT).show() }
    }
}
