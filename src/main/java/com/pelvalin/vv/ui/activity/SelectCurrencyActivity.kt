/*
 * Shows the currencies cached in VVApplication.instance.mCurrencies as a list and lets the user
 * pick one. The selected name comes from the launching intent's "currency" extra, or
 * Key.USER_DEFAULT_CURRENCY if there is none, and the inner adapter ticks the row whose name
 * matches it ignoring case. Tapping a different currency saves it through AppUtils and also
 * applies the language and country id from its jump data. It then updates the shared MApplication
 * fields, posts a ReloadEvent and closes. Tapping the current currency only closes the screen.
 */
package com.pelvalin.vv.ui.activity

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.pelvalin.base.framework.MApplication
import com.pelvalin.recycler.adapter.CommonAdapter
import com.pelvalin.recycler.adapter.MultiItemTypeAdapter
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.base.PBaseActivity
import com.pelvalin.vv.base.constant.Key
import com.pelvalin.vv.bean.Currencies
import com.pelvalin.vv.bean.Currency
import com.pelvalin.vv.bean.event.ReloadEvent
import com.pelvalin.vv.utils.AppUtils

import kotlinx.android.synthetic.main.activity_select_currency.*

import org.greenrobot.eventbus.EventBus

/**
 * 类描述：币种选择
 */
class SelectCurrencyActivity : PBaseActivity(), View.OnClickListener {
    /**
     * Created in initView; until then it is null, so the safe calls in initData and initEvent do
     * nothing.
     */
    private var mAdapter: CurrencyItemAdapter? = null

    /**
     * Compared ignoring case with each Currency.name, so "usd" and "USD" count as the same
     * currency.
     */
    private var selectedCurrency: String = Key.USER_DEFAULT_CURRENCY

    override fun initView() {
        setupTitle(resources.getString(R.string.currency))

        //需要调用这句话才会有返回键
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)

        mAdapter = CurrencyItemAdapter(this)
        val bundle = intent.extras
        // Only replaces the default when the caller put a "currency" extra; the cast expects it to
        // be a String.
        if (bundle.getCharSequence("currency") != null) {
            selectedCurrency = bundle.getCharSequence("currency") as String
        }

        //币种
        rc_currency_list.setLayoutManager(LinearLayoutManager(this))
        rc_currency_list.setAdapter(mAdapter)
    }

    override fun initData() {
        // When nothing is cached the list stays empty.
        var currencies: Currencies? = VVApplication.instance.mCurrencies
        if (currencies != null) {
            mAdapter?.addDataAll(currencies?.currencies)
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun initLayout() {
        setContentView(R.layout.activity_select_currency)
    }

    override fun initEvent() {
        mAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<Currency> {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, data: Currency?, position: Int) {
                if (data != null) {
                    // Uses the same case-insensitive check as the adapter, so tapping the ticked
                    // row is never treated as a new choice.
                    if (!(data.name.equals(selectedCurrency, true))) {
                        selectedCurrency = data.name
                        // Redraws the rows so the tick moves to the new currency.
                        mAdapter?.notifyDataSetChanged()

                        //设置货币
                        AppUtils.setUserCurrency(data.name)

                        //设置语言
                        if (data.jump.lang.length > 0) {
                            // An empty lang in the jump data leaves the saved and in-memory
                            // language as they were.
                            AppUtils.setUserLanguage(data.jump.lang)
                            MApplication.languageCode = data.jump.lang
                        }

                        if (data.jump.ucid.length > 0) {
                            // An empty ucid skips saving the country id.
                            AppUtils.setUserCountryId(data.jump.ucid)
                        }

                        MApplication.currency = data.name
                        // MApplication.ucid is assigned even when the jump ucid is empty, unlike
                        // the saved value above.
                        MApplication.ucid = data.jump.ucid

                        // Screens listening for ReloadEvent refresh their content for the new
                        // settings.
                        EventBus.getDefault().post(ReloadEvent("reload"))
                    }
                    // Also reached when the current currency is tapped again, which just closes
                    // the screen.
                    finish()
                }
            }

            // Returning true consumes long presses without doing anything.
            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, data: Currency?, position: Int): Boolean {
                return true
            }
        })
    }

    /**
     * No view ids are handled, so every click falls into the empty else branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            else -> {
            }
        }
    }

    override fun useDefaultToolBar(): Boolean {
        return true
    }

    /**
     * Each row shows the currency name, and iv_selected is visible only where the name equals
     * selectedCurrency ignoring case, so the tick follows each notifyDataSetChanged.
     */
    internal inner class CurrencyItemAdapter(context: Context) : CommonAdapter<Currency>(context, R.layout.item_language) {
        override fun convert(holder: ViewHolder, s: Currency, position: Int) {
            holder.setText(R.id.id_tag_title, s.name)
            if ((s.name.equals(selectedCurrency, true))) {
                holder.setVisible(R.id.iv_selected, true)
            } else {
                holder.setVisible(R.id.iv_selected, false)
            }
        }
    }
}
