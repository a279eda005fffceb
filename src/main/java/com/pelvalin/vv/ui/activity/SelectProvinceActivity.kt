/*
 * Shows a searchable list of provinces passed in through the launching Intent and returns the
 * tapped one as the activity result. initView reads the current province name and the full list
 * from the extras, then installs the adapter. Each change in the search box stores the text and
 * filters the list by case-insensitive substring, swapping the adapter's list and toggling a
 * no-result label. Rows highlight the first match while a search is active; otherwise they show
 * the current province in bold with its selected image. Tapping a row puts that province into the
 * result Intent and closes the screen.
 */
package com.pelvalin.vv.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.pelvalin.vv.R
import com.pelvalin.vv.base.mvpbase.BaseMvpActivity
import com.pelvalin.vv.bean.Country
import com.pelvalin.vv.bean.ProvinceDataBean
import com.pelvalin.vv.mvp.contract.SelectCountryActivityContract
import com.pelvalin.vv.mvp.presenter.SelectCountryActivityPresenter

import javax.inject.Inject

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import kotlinx.android.synthetic.main.activity_select_province.*

/**
 * 选择省
 */
class SelectProvinceActivity : BaseMvpActivity<SelectCountryActivityPresenter>(), SelectCountryActivityContract.View,
        View.OnClickListener {

    private lateinit var mAdapter: ProvinceItemAdapter
    // Full list from the extras, kept unchanged so that clearing the search can restore it.
    private lateinit var mProvinceList: List<ProvinceDataBean.ProvinceBean>
    private lateinit var mSearchList: List<ProvinceDataBean.ProvinceBean>
    // Null until the first text change; onBindViewHolder reads it to choose between match
    // highlighting and selected-province styling.
    private var keyWords: String? = null
    override fun initLayout() {
        setContentView(R.layout.activity_select_province)
    }

    override fun initView() {
        setupTitle(resources.getString(R.string.province))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing bundle, province name or province list throws here, so callers must supply all
        // three.
        val bundle = intent.extras!!
        selectedProvince = bundle.getString("province")!!
        mProvinceList = bundle.getParcelableArrayList("province_list")!!

        rc_province_list.layoutManager = LinearLayoutManager(this)
        mAdapter = ProvinceItemAdapter()
        mAdapter.mAllList = mProvinceList
        rc_province_list.adapter = mAdapter
    }

    override fun initData() {
    }

    override fun initEvent() {

        search_input_et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Set before doSearch so that rows rebound after notifyDataSetChanged see the new
                // text.
                keyWords = s.toString()
                doSearch(s)
            }

        })
    }

    override fun initInjector(): SelectCountryActivityPresenter {
        return SelectCountryActivityPresenter()
    }

    override fun useDefaultToolBar(): Boolean {
        return true
    }

    override fun onSelectCountrySuccess(data: Country) {
    }

    override fun onSelectCountryOrror(msg: String) {
    }

    override fun showToast(msg: String?) {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }

    inner class ProvinceItemAdapter : RecyclerView.Adapter<ProvinceItemAdapter.ProvinceHolder>(), View.OnClickListener {

        /**
         * Rows currently shown, which is either the full list or the last search result; onClick
         * indexes into this same list.
         */
        var mAllList: List<ProvinceDataBean.ProvinceBean> = ArrayList()

        override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ProvinceHolder {
            val holder: ProvinceHolder = ProvinceHolder(
                    LayoutInflater.from(viewGroup.context).inflate(R.layout.item_province, viewGroup, false))
            return holder
        }

        override fun onBindViewHolder(viewHolder: ProvinceHolder, position: Int) {
            val data = mAllList[position]


            // While search text is present, rows get the match highlight instead of the
            // selected-province styling.
            if (!TextUtils.isEmpty(keyWords)) {
                val spannableString = SpannableString(data.name)
                val colorSpan = ForegroundColorSpan(Color.parseColor("#F36563"))
                // highlight the first case-insensitive match of the search text
                val indexOf = data.name!!.indexOf(keyWords!!, ignoreCase = true)
                if (indexOf > -1) {
                    // The span covers the matched length: for keyWords "an" and name "Anhui",
                    // indexOf is 0 and the span runs from 0 to 2.
                    spannableString.setSpan(colorSpan, indexOf, indexOf + keyWords!!.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    viewHolder.tvCountry.text = spannableString
                } else {
                    viewHolder.tvCountry.text = data.name
                }
            } else {
                if (data.name == selectedProvince) {
                    viewHolder.tvCountry.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    viewHolder.ivSelected.visibility = View.VISIBLE
                } else {
                    viewHolder.tvCountry.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    viewHolder.ivSelected.visibility = View.GONE
                }
                viewHolder.tvCountry.text = data.name
            }
            // The position is stored on every bind, so a recycled view reports its new row to the
            // shared click listener.
            viewHolder.itemView.tag = position
            viewHolder.itemView.setOnClickListener(this)
        }

        override fun getItemCount(): Int {
            return mAllList.size
        }

        override fun onClick(v: View) {
            val position = v.tag as Int
            val intent = Intent()
            // Reads from the list shown at tap time, so a position in filtered results maps to the
            // filtered entry.
            intent.putExtra("province", mAllList[position])
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        inner class ProvinceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            @BindView(R.id.tv_country)
            lateinit var tvCountry: TextView
            @BindView(R.id.iv_selected)
            lateinit var ivSelected: ImageView

            init {
                ButterKnife.bind(this, itemView)
            }
        }
    }

    private fun doSearch(s: CharSequence?) {
        // Null or empty text restores the full list and hides the no-result label.
        if (s != null && s.isNotEmpty()) {
            val searchList = ArrayList<ProvinceDataBean.ProvinceBean>()
            mProvinceList.forEach {
                // Case-insensitive substring test: typing "he" keeps both "Hebei" and "Zhejiang".
                if (it.name!!.contains(s, ignoreCase = true)) {
                    searchList.add(it)
                }
            }
            // Copied into mSearchList, which becomes the adapter's list below.
            mSearchList = searchList.toList()

            // An empty result hides the list and shows the no-result label in its place.
            if (mSearchList.isNotEmpty()) {
                tv_no_result.visibility = View.GONE
                rc_province_list.visibility = View.VISIBLE

            } else {
                tv_no_result.visibility = View.VISIBLE
                rc_province_list.visibility = View.GONE
            }
            mAdapter.mAllList = mSearchList
            mAdapter.notifyDataSetChanged()
        } else {
            tv_no_result.visibility = View.GONE
            rc_province_list.visibility = View.VISIBLE
            mAdapter.mAllList = mProvinceList
            mAdapter.notifyDataSetChanged()
        }
    }

    // Province name passed in by the caller; any row whose name equals it is drawn bold with its
    // selected image visible.
    private lateinit var selectedProvince: String

    @Inject
    lateinit var mSelectCountryActivityPresenter: SelectCountryActivityPresenter
}
