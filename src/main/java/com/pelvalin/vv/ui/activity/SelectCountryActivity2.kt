/*
 * Shows a country picker built from the countries cached on VVApplication. initView builds one
 * mixed list of section-title strings and AllCountry rows, and CountryItemAdapter draws strings as
 * headers and everything else as selectable rows. Typing swaps in the name matches from the full
 * country list and colors the typed text, and clearing the box restores the sectioned list.
 * Tapping a row either applies the country app-wide and posts a ReloadEvent, or returns it to the
 * caller, depending on the "reload" extra, then closes the screen.
 */
package com.pelvalin.vv.ui.activity

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.pelvalin.base.framework.MApplication
import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.base.mvpbase.BaseMvpActivity
import com.pelvalin.vv.bean.AllCountry
import com.pelvalin.vv.bean.Countries
import com.pelvalin.vv.bean.Country
import com.pelvalin.vv.bean.event.ReloadEvent
import com.pelvalin.vv.mvp.contract.SelectCountryActivityContract
import com.pelvalin.vv.mvp.presenter.SelectCountryActivityPresenter
import com.pelvalin.vv.utils.AppUtils

import javax.inject.Inject

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import kotlinx.android.synthetic.main.activity_select_country2.*

import org.greenrobot.eventbus.EventBus

class SelectCountryActivity2 : BaseMvpActivity<SelectCountryActivityPresenter>()
                , SelectCountryActivityContract.View
                , View.OnClickListener {
    // Country name passed in by the caller; tapping a row with this same name closes the screen
    // without saving or returning anything.
    private var selectedCountry: String = " "
    @Inject
    lateinit var mSelectCountryActivityPresenter: SelectCountryActivityPresenter
    // Read from the "reload" extra; onClick uses it to choose between applying the country
    // app-wide and handing it back as an activity result.
    private var needReload: Boolean=false

    private var originalData: Countries? = null
    private lateinit var mProCountries:MutableList<AllCountry>
    private lateinit var mAllCountries:MutableList<AllCountry>
    private lateinit var mSearchCountries:MutableList<AllCountry>
    private lateinit var mCountryItemAdapter: CountryItemAdapter
    // Mixed list for the adapter: String entries become headers (view type 0) and AllCountry
    // entries become rows (view type 1).
    private var mAllContriesAndTitle: MutableList<Any> = ArrayList()

    override fun initLayout() {
        setContentView(R.layout.activity_select_country2)
    }

    override fun initView() {
        val title = resources.getString(R.string.country_region)
        setupTitle(title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val intent = intent
        val bundle = intent.extras;
        selectedCountry = bundle.getString("country");
        val reloadString = bundle.getBoolean("reload")
        needReload=bundle.getBoolean("reload")
        val countries = VVApplication.instance.mCountries
        if (countries != null) {
            originalData = countries
            mProCountries = countries.priorCountries as MutableList<AllCountry>
            mAllCountries = countries.allCountries as MutableList<AllCountry>
            // Order is popular title, prior countries, all title, then every country; for example
            // 2 prior and 3 others give 7 items, with headers at positions 0 and 3.
            mAllContriesAndTitle = ArrayList()
            mAllContriesAndTitle.add(resources.getString(R.string.popular))
            mAllContriesAndTitle.addAll(mProCountries)
            mAllContriesAndTitle.add(getString(this, R.string.all))
            mAllContriesAndTitle.addAll(mAllCountries)
        }
        // If the cached countries were null, mAllContriesAndTitle keeps its empty initial list.
        mCountryItemAdapter = CountryItemAdapter()
        mCountryItemAdapter.setAllList(mAllContriesAndTitle)
        rc_popular_list.layoutManager=LinearLayoutManager(this)
        rc_popular_list.adapter=mCountryItemAdapter
        tv_select_country.text=selectedCountry
    }

    override fun initEvent() {
        search_input_et.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //只进行过滤，不需要调用接口
                if (VVApplication.instance.mCountries != null) {
                    doSearch(s)
                }
                // Kept for onBindViewHolder, which colors the matching part of each name as rows
                // are bound.
                keyWords = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    override fun initInjector(): SelectCountryActivityPresenter {
        return SelectCountryActivityPresenter()
    }

    override fun initData() {

    }

    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }

    override fun onSelectCountrySuccess(data: Country) {

    }

    override fun onSelectCountryOrror(msg: String) {

    }

    override fun useDefaultToolBar(): Boolean = true

    override fun showToast(msg: String?) {

    }

    override fun onBackPressed() {
        hideSoftKeyboard()
        super.onBackPressed()
    }

    // Any key routed to the activity, not only back, hides the keyboard before the default
    // handling runs.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        hideSoftKeyboard()
        return super.onKeyDown(keyCode, event)
    }


    // Hands the adapter the list reference itself, then asks for a full rebind, since no finer
    // change positions are tracked.
    private fun refreshRC(allCountries: List<Any>) {
        mCountryItemAdapter.setAllList(allCountries)
        mCountryItemAdapter.notifyDataSetChanged()
    }

    private fun doSearch(s: CharSequence?) {
        // A non-empty query hides the current-country panel and filters only mAllCountries, so
        // popular entries and section titles never appear in results. Matching is a
        // case-insensitive substring test; for example "an" matches both "France" and "Japan".
        if (s != null && s.length > 0) {
            ll_current.visibility = View.GONE
            val collect = mAllCountries.filter { it.name.contains(s, true) }
            mSearchCountries = collect.toMutableList()
            if (mSearchCountries.isEmpty()) {
                tv_no_result.visibility = View.VISIBLE
                rc_popular_list.visibility = View.GONE
            } else {
                tv_no_result.visibility = View.GONE
                rc_popular_list.visibility = View.VISIBLE
            }
            val afterList = ArrayList<Any>()
            afterList.addAll(mSearchCountries)
            refreshRC(afterList)
        } else {
            ll_current.visibility = View.VISIBLE
            rc_popular_list.visibility = View.VISIBLE
            tv_no_result.visibility = View.GONE
            refreshRC(mAllContriesAndTitle)
        }
    }

    private var keyWords: String = ""

    // Adapter whose element types decide the row kind. As an inner class it reads the activity's
    // keyWords, selectedCountry and needReload directly.
    inner class CountryItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
        private var mAllList: List<Any> = ArrayList()
        /**
         * Stores the given list by reference with no copy; callers must notify afterwards, as
         * refreshRC does.
         */
        fun setAllList(mAllList: List<Any>) {
            this.mAllList = mAllList
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == 0) {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_country_title, parent, false)
                return TitleViewHolder(view)
            } else {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_country, parent, false)
                return CountryViewHolder(view)
            }

        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewType = getItemViewType(position)
            if (viewType == 0) {
                val title = mAllList.get(position) as String
                (holder as TitleViewHolder).tvTitle.text = title
            } else {
                val allCountry = mAllList.get(position) as AllCountry
                val countryViewHolder = holder as CountryViewHolder
                // With a query, only the first case-insensitive occurrence is colored. For
                // example, keyWords "ger" on "Germany" gives indexOf 0 and a span over characters
                // 0 to 3, coloring "Ger". A name without the query is shown as plain text.
                if (!TextUtils.isEmpty(keyWords)) {
                    val builder = SpannableString(allCountry.name)
                    val whiteSpan = ForegroundColorSpan(Color.parseColor("#F36563"))
                    val indexOf = allCountry.name.indexOf(keyWords, 0, true);
                    if (indexOf > -1) {
                        builder.setSpan(whiteSpan, indexOf, indexOf + keyWords.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        countryViewHolder.tvCountry.text = builder
                    } else {
                        countryViewHolder.tvCountry.text = allCountry.name
                    }
                } else {
                    countryViewHolder.tvCountry.text = allCountry.name
                }
                // The position stored as the tag lets the shared click listener look up the tapped
                // entry in mAllList.
                countryViewHolder.itemView.setTag(position)
                countryViewHolder.itemView.setOnClickListener(this)
            }

        }

        override fun getItemViewType(position: Int): Int {
            // A String marks a section title; every other entry is bound as an AllCountry row.
            if (mAllList.get(position) is String) {
                return 0
            } else {
                return 1
            }
        }

        override fun getItemCount(): Int {
            return mAllList.size
        }

        override fun onClick(v: View) {
            val position = v.tag as Int
            // Destructures the tapped entry and skips its first component. jump supplies lang,
            // currency and ucid, and country is compared with selectedCountry.
            val (_, jump, country) = mAllList.get(position) as AllCountry
            if (country != selectedCountry) {
                // Reload mode persists the country, and persists language and currency only when
                // they are non-empty. It sets MApplication ucid and currency every time, and
                // languageCode only when lang is present, then posts ReloadEvent for subscribers.
                if (needReload) {
                    AppUtils.setUserCountry(country)
                    if (!TextUtils.isEmpty(jump.lang)) {
                        AppUtils.setUserLanguage(jump.lang)
                        MApplication.languageCode = jump.lang
                    }
                    if (!TextUtils.isEmpty(jump.currency)) {
                        AppUtils.setUserCurrency(jump.currency)
                    }
                    MApplication.ucid = jump.ucid
                    MApplication.currency = jump.currency
                    EventBus.getDefault().post(ReloadEvent("reload"))
                } else {
                    val intent = Intent()
                    intent.putExtra("ucid", jump.ucid)
                    intent.putExtra("country", country)
                    setResult(RESULT_OK, intent)
                }
            }
            // Runs on every tap, including the current country, so a tap always closes the picker.
            hideSoftKeyboard()
            finish()
        }

        /**
         * Country row holder; ButterKnife.bind in init fills tvCountry through the matching
         * ViewBinding class.
         */
        inner class CountryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            @BindView(R.id.tv_country)
            lateinit var tvCountry: TextView

            init {
                ButterKnife.bind(this, itemView)
            }
        }

        /**
         * Header row holder; ButterKnife.bind in init fills tvTitle through the matching
         * ViewBinding class.
         */
        inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            @BindView(R.id.tv_title)
            lateinit var tvTitle: TextView

            init {
                ButterKnife.bind(this, itemView)
            }
        }
    }
}
