/*
 * Shows a mixed list of section titles and countries in a RecyclerView, choosing the row layout by
 * whether each item is a String or an AllCountry. Country names have the search keyword colored
 * where it occurs, and each country row stores its position as a tag so the shared click handler
 * can find its item. When needReload is set, picking a country other than the selected one saves
 * its country, language and currency, updates MApplication and posts a ReloadEvent.
 */
package com.pelvalin.vv.ui.adapter

import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.pelvalin.base.framework.MApplication
import com.pelvalin.vv.R
import com.pelvalin.vv.bean.AllCountry
import com.pelvalin.vv.bean.event.ReloadEvent
import com.pelvalin.vv.utils.AppUtils

import org.greenrobot.eventbus.EventBus

/**
 * 国家选择Adapter
 */

class CountryItemAdapter(private var keyword: String?, private var needReload: Boolean, private var selectedCountry: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    /**
     * Items must be String (title) or AllCountry; any other type fails the casts in
     * onBindViewHolder and onClick.
     */
    private var mAllList: List<Any> = ArrayList()

    /**
     * Only swaps the reference; the adapter sends no change notification itself, so the
     * RecyclerView redraws only after a notify call.
     */
    fun setAllList(mAllList: List<Any>) {
        this.mAllList = mAllList
    }

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    fun setNeedReload(needReload: Boolean) {
        this.needReload = needReload
    }

    fun setSelectedCountry(selectedCountry: String) {
        this.selectedCountry = selectedCountry
    }

    /**
     * View type 0 comes from getItemViewType for String items, so titles inflate
     * item_country_title and everything else uses item_country.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val mView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_country_title, viewGroup, false)
            return TitleViewHolder(mView)
        } else {
            val mView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_country, viewGroup, false)
            return CountryViewHolder(mView)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            val title = mAllList[position] as String
            val holder = viewHolder as TitleViewHolder
            holder.tvTitle.text = title
        } else {
            val country = mAllList[position] as AllCountry
            val holder = viewHolder as CountryViewHolder
            if (!TextUtils.isEmpty(keyword)) {
                val string = SpannableString(country.name)
                val span = ForegroundColorSpan(Color.parseColor("#F36563"))
                // The search ignores case, so keyword "an" on "France" gives index 2 and the span
                // covers characters 2 to 4, "an"; with no match the plain name is shown.
                val indexOf = country.name.indexOf(keyword!!, 0, true)
                if (indexOf > -1) {
                    string.setSpan(span, indexOf, indexOf + keyword!!.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    holder.tvCountry.text = string
                } else {
                    holder.tvCountry.text = country.name
                }
            } else {
                holder.tvCountry.text = country.name
            }
            // The position stored here lets onClick map the clicked row back to mAllList; title
            // rows get no listener, so onClick only sees countries.
            holder.itemView.tag = position
            holder.itemView.setOnClickListener(this)
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (mAllList[position] is String) {
            return 0
        } else {
            return 1
        }
    }

    override fun getItemCount(): Int {
        return mAllList.size
    }

    override fun onClick(v: View) {
        // the item position is stored in the view's tag by onBindViewHolder
        val position = v.tag as Int
        val country = mAllList[position] as AllCountry
        val jump = country.jump
        val code = country.name
        // Clicking the already selected country does nothing.
        if (code != selectedCountry) {
            if (needReload) {//需要重新加载页面
                AppUtils.setUserCountry(code)
                // Language and currency are saved only when non-empty, while ucid and currency
                // below are copied into MApplication unconditionally.
                if (!TextUtils.isEmpty(jump.lang)) {
                    AppUtils.setUserLanguage(jump.lang)
                    MApplication.languageCode = jump.lang
                }
                if (!TextUtils.isEmpty(jump.currency)) {
                    AppUtils.setUserCurrency(jump.currency)
                }
                MApplication.ucid = jump.ucid
                MApplication.currency = jump.currency

                // Posted on the default EventBus, so any subscriber registered for ReloadEvent
                // receives it.
                EventBus.getDefault().post(ReloadEvent("reload"))

            } else {
                val intent = Intent()
                intent.putExtra("ucid", jump.ucid)
                intent.putExtra("country", code)

            }
        }
    }

    /**
     * 标题ViewHolder
     */
    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.tv_title)
        lateinit var tvTitle: TextView

        /**
         * Binding in init fills tvTitle before onBindViewHolder reads it; without it the lateinit
         * access would throw.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * 国家ViewHolder
     */
    class CountryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.tv_country)
        lateinit var tvCountry: TextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }

}
