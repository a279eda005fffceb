/*
 * Lets the user pick a shipping country from lists held on VVApplication.instance, with a search
 * box that filters and highlights matching names. initView reads the preselected name from the
 * intent extra "country", takes the popular and full lists from mCountries, and merges them into
 * the shared countryData list that the adapter was built on. Each text change runs doSearch, which
 * shows either the matches alone or the grouped list again, and stores the typed text in keyWords,
 * which the row delegate reads to highlight matches. Tapping a different country saves it with its
 * language and currency, posts a ReloadEvent, and the activity finishes either way.
 */
package com.pelvalin.vv.ui.activity

import android.graphics.Color
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.pelvalin.recycler.adapter.MultiItemTypeAdapter
import com.pelvalin.recycler.base.ItemViewDelegate
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.base.framework.MApplication
import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.base.mvpbase.BaseMvpActivity
import com.pelvalin.vv.bean.AllCountry
import com.pelvalin.vv.bean.Countries
import com.pelvalin.vv.bean.Country
import com.pelvalin.vv.bean.Jump
import com.pelvalin.vv.bean.event.ReloadEvent
import com.pelvalin.vv.di.component.ActivityModule
import com.pelvalin.vv.expansion.getMainComponent
import com.pelvalin.vv.mvp.contract.SelectCountryActivityContract
import com.pelvalin.vv.mvp.presenter.SelectCountryActivityPresenter
import com.pelvalin.vv.utils.AppUtils

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_select_country.*

import org.greenrobot.eventbus.EventBus

class SelectCountryActivity : BaseMvpActivity<SelectCountryActivityPresenter>(), SelectCountryActivityContract.View, View.OnClickListener {
    override fun showToast(msg: String?) {

    }

    override fun onSelectCountryOrror(msg: String) {
    }

    override fun onSelectCountrySuccess(data: Country) {
    }

    private var originalData: Countries? = null
    /**
     * These three lists are assigned only in initView, and only when the application holds country
     * data; doSearch is reached only under the same non-null check on mCountries.
     */
    private lateinit var mAllCountries: MutableList<AllCountry>
    private lateinit var mProCountries: MutableList<AllCountry>
    private lateinit var mSearchCountries: MutableList<AllCountry>

    /**
     * mergeCountryData clears, refills and returns this one list each time, and the adapter is
     * constructed on it.
     */
    private var countryData = mutableListOf<AllCountry>()

    @Inject
    lateinit var mSelectCountryActivityPresenter: SelectCountryActivityPresenter
    /**
     * Defaults to a single space until the intent extra supplies a name.
     */
    var selectedCountry = " "//选中的国家

    var mCountryAdapter: CountryAdapter? = null

    /**
     * Non-empty text hides the current-country row and keeps names containing the text, ignoring
     * case, e.g. "an" keeps "France" and "Japan"; empty text restores the grouped list.
     */
    private fun doSearch(s: CharSequence?) {
        if (s.isNullOrEmpty().not()) {
            ll_current.visibility = View.GONE
            mSearchCountries = mAllCountries.filter { it.name.contains("$s", true) }.toMutableList()
            // INVISIBLE rather than GONE keeps the message's space in the layout while results
            // show.
            if (mSearchCountries.isEmpty()) {
                tv_no_result.visibility = View.VISIBLE
            } else
                tv_no_result.visibility = View.INVISIBLE
            refreshRC(mSearchCountries, mProCountries, true)
        } else {
            ll_current.visibility = View.VISIBLE
            refreshRC(mAllCountries, mProCountries)
        }
    }

    private var keyWords = ""

    private fun refreshRC(allCountries: MutableList<AllCountry>, proCountries: MutableList<AllCountry>, isSearchData: Boolean = false) {
        val list = mergeCountryData(allCountries, proCountries, isSearchData)
        mCountryAdapter?.setDatas(list)
        mCountryAdapter?.notifyDataSetChanged()
    }

    /**
     * Search results come back flat with no headers; otherwise the order is a "Popular" header
     * (type 1), the popular countries, an "All Country" header, then all countries, so 3 popular
     * and 200 others give 205 rows.
     */
    private fun mergeCountryData(allCountries: MutableList<AllCountry>, proCountries: MutableList<AllCountry>, isSearchData: Boolean = false): MutableList<AllCountry> {
        countryData.clear()
        if (isSearchData) {
            countryData.addAll(allCountries)
            return countryData
        }
        countryData.add(AllCountry(0, Jump("", "", ""), "", "Popular", 1))
        proCountries.let {
            // Hides the underline of the last popular row before the next header; the flag stays
            // set on that shared object, and nothing is flagged when there is only one popular
            // entry.
            if (it.size > 1) it[it.lastIndex].noUnderLine = true
            countryData.addAll(it)
        }
        countryData.add(AllCountry(0, Jump("", "", ""), "", "All Country", 1))
        countryData.addAll(allCountries)
        return countryData
    }

    override fun useDefaultToolBar(): Boolean = true

    override fun initData() {}

    override fun initView() {
        val back = resources.getString(R.string.shipto)
        setupTitle(back)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        mCountryAdapter = CountryAdapter(this)

        // The extra is read as a CharSequence and cast to String.
        intent.extras.getCharSequence("country")?.apply {
            selectedCountry = this as String
        }
        originalData = VVApplication.instance.mCountries
        originalData?.apply {
            val pc = this.priorCountries
            mProCountries = pc as MutableList<AllCountry>
            mAllCountries = this.allCountries as MutableList<AllCountry>
            val list = mergeCountryData(mAllCountries, mProCountries)
            mCountryAdapter?.setDatas(list)
        }

        rc_country_list.layoutManager = LinearLayoutManager(this)
        rc_country_list.adapter = mCountryAdapter

        tv_select_country.text = selectedCountry
    }

    override fun initLayout() {
        setContentView(R.layout.activity_select_country)
    }

    override fun initEvent() {
        search_input_et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Searching is skipped while the application has no country data, but keyWords is
            // still updated.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                VVApplication.instance.mCountries?.apply {
                    doSearch(s)
                }
                keyWords = s.toString()
            }

        })
    }

    /**
     * Rows are routed by AllCountry.type: 0 goes to the country delegate, 1 to the group header
     * delegate.
     */
    inner class CountryAdapter(cxt: Context) : MultiItemTypeAdapter<AllCountry>(cxt, countryData) {
        init {
            addItemViewDelegate(CountryType0ViewDelegate(cxt))
            addItemViewDelegate(CountryType1ViewDelegate(cxt))
        }
    }

    /**
     * 分组的头
     */
    inner class CountryType1ViewDelegate(private val mContext: Context) : ItemViewDelegate<AllCountry> {

        override fun getItemViewLayoutId(): Int = R.layout.include_country_head

        override fun isForViewType(item: AllCountry, position: Int): Boolean = item.type == 1

        override fun convert(holder: ViewHolder, item: AllCountry, position: Int) {
            holder.setText(R.id.tv_head_name, item.head)
        }

    }

    /**
     * 国家选项
     */

    inner class CountryType0ViewDelegate(private val mContext: Context) : ItemViewDelegate<AllCountry> {
        override fun getItemViewLayoutId(): Int = R.layout.item_country

        override fun isForViewType(item: AllCountry, position: Int): Boolean = item.type == 0

        override fun convert(holder: ViewHolder, country: AllCountry, position: Int) {
            // Colours the first case-insensitive occurrence of keyWords; for "an" in "Japan" the
            // index is 3 and the span covers 3 to 5.
            if (keyWords.isNotEmpty()) {
                val ss = SpannableString(country.name)
                val highLight = ForegroundColorSpan(Color.parseColor("#F36563"))
                val start = country.name.indexOf(keyWords, 0, true)//搜索内容在国家名中的索引位置
                if (start > -1) ss.setSpan(highLight, start, start + keyWords.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                holder.getView<TextView>(R.id.tv_country).text = ss
            } else
                holder.setText(R.id.tv_country, country.name)

            // Hides the underline only for rows flagged in mergeCountryData.
            if (country.noUnderLine) holder.setVisible(R.id.v_underline, false)

            holder.setOnClickListener(R.id.cl_country_item) {
                // Compared ignoring case; tapping the already selected country saves nothing and
                // posts no event, it just finishes.
                if (!selectedCountry.equals(country.name, true)) {
                    selectedCountry = country.name
                    mCountryAdapter?.notifyDataSetChanged()
                    AppUtils.setUserCountry(selectedCountry)
                    //修改语言和币种
                    if (country.jump.lang.isNotEmpty()) {
                        AppUtils.setUserLanguage(country.jump.lang)
                        MApplication.languageCode=country.jump.lang
                    }
                    if (country.jump.currency.isNotEmpty()) {
                        AppUtils.setUserCurrency(country.jump.currency)
                    }
                    MApplication.ucid=country.jump.ucid
                    MApplication.currency=country.jump.currency
                    // Subscribers to ReloadEvent are told to reload with the new country settings.
                    EventBus.getDefault().post(ReloadEvent("reload"))
                }
                finish()
            }
        }
    }

    /**
     * Sorts by name, then for each char code 97 to 122 ('a' to 'z') finds the first and last
     * sorted index of names starting with that letter, ignoring case, and maps the uppercase
     * letter to that sublist; sorted ["Albania", "Algeria", "Belgium"] gives "A" to indices 0 and
     * 1 and "B" to index 2, and letters with no names get no key.
     */
    private fun changeAllCountries(list: MutableList<AllCountry>): MutableMap<String, List<AllCountry>> {
        //首先需要按字母描述进行排序然后才是取分组
        val preDateCountries = mutableMapOf<String, List<AllCountry>>()
        val beSortedList = list.sortedBy(AllCountry::name)
        for (i in 97..122) {
            var fristSI = -1
            for (s in beSortedList) {
                if (s.name.startsWith(i.toChar(), true)) {
                    fristSI = beSortedList.indexOf(s)
                    break
                }
            }
            var lastSI = -1
            for (s in beSortedList.asReversed()) {
                if (s.name.startsWith(i.toChar(), true)) {
                    lastSI = beSortedList.lastIndexOf(s)
                    break
                }
            }
            if (fristSI != -1) {
                // subList's end is exclusive, hence lastSI + 1; the returned lists are views over
                // beSortedList.
                preDateCountries["${i.toChar().toUpperCase()}"] = beSortedList.subList(fristSI, lastSI + 1)
            }
        }
        return preDateCountries
    }

    /**
     * Dagger injection fills mSelectCountryActivityPresenter, which is then handed back as this
     * activity's presenter.
     */
    override fun initInjector(): SelectCountryActivityPresenter {
        getMainComponent()?.plus(ActivityModule(this))?.inject(this)
        return mSelectCountryActivityPresenter
    }

    /**
     * No view ids are handled yet, so clicks do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }

}
