/*
 * Runs the search screen: the presenter asynchronously fetches hot keywords and a default keyword,
 * which come back through the onGet callbacks, while search history is read from SPUtils as one
 * semicolon-joined string. Every search path (keyboard action, search button, history chip, hot
 * chip) ends in jumpNative, which opens SearchResultActivity with the keyword under "searchKey".
 * data2 mirrors the stored history string; saveKeyWords and callBack update both, and onRestart
 * rebuilds the history list from data2. The adapter click listeners in initEvent are attached
 * through safe calls, so they only take effect if initView has already created the adapters.
 */
package com.pelvalin.vv.ui.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo
import com.google.android.flexbox.FlexboxLayoutManager
import com.pelvalin.recycler.adapter.CommonAdapter
import com.pelvalin.recycler.adapter.MultiItemTypeAdapter
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.base.constant.Key
import com.pelvalin.vv.base.constant.Web
import com.pelvalin.vv.base.mvpbase.BaseMvpActivity
import com.pelvalin.vv.bean.DefaultSearchBean
import com.pelvalin.vv.bean.HotSearchBean
import com.pelvalin.vv.bean.SearchResultBean
import com.pelvalin.vv.di.component.ActivityModule
import com.pelvalin.vv.expansion.getMainComponent
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.mvp.contract.SearchActivityContract
import com.pelvalin.vv.mvp.presenter.SearchActivityPresenter
import com.pelvalin.vv.ui.dialog.ClearHistoryDialog
import com.pelvalin.vv.utils.SPUtils
import kotlinx.android.synthetic.main.activity_search.*
import javax.inject.Inject

class SearchActivity : BaseMvpActivity<SearchActivityPresenter>(), SearchActivityContract.View,
        View.OnClickListener, ClearHistoryDialog.ConfirmCallBack {

    /**
     * Hot keyword chips; onGetHotSearchSuccess replaces the whole contents whenever the result
     * list is non-empty.
     */
    private var mHotSearchAdapter: HotSearchAdapter? = null

    private var mSearchHistoryAdapter: SearchHistoryAdapter? = null

    /**
     * In-memory history, newest first, kept in step with the string stored under
     * Key.SEARCH_HISTORY.
     */
    var data2 = mutableListOf<String>()

    override fun initEvent() {

        tv_sarch.setOnClickListener(this)

        fl_search_back.setOnClickListener(this)

        iv_delete_history.setOnClickListener(this)

        // On the keyboard search action this uses the trimmed text if it is non-blank, otherwise
        // the hint, which holds the default keyword. The keyword goes into history only while
        // VVApplication.instance.mFunctionUrl is non-null.
        search_input_et.setOnEditorActionListener { v, actionId, event ->

            //判断是否是“搜索”键
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                //搜索功能
                if (v.text.toString().trim().isNotEmpty()) {

                    jumpNative(v.text.toString().trim())

                    if (VVApplication.instance.mFunctionUrl != null) {
                        saveKeyWords(v.text.toString().trim())
                    }

                } else {

                    jumpNative(v.hint.toString())

                    if (VVApplication.instance.mFunctionUrl != null) {
                        saveKeyWords(v.hint.toString())
                    }
                }
            }

            // Returning false leaves the editor's default handling of the action in place.
            return@setOnEditorActionListener false

        }

        // A history chip tap logs the event and opens results without saving, because the keyword
        // is already in history.
        mSearchHistoryAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<String> {

            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, data: String?, position: Int) {

                Analytics.event.push(EventData.eventType.SEARCH_HISTORY) {
                    EventData().apply {
                        put(EventData.param.EVENT_LABEL, "$data")
                    }.done()
                }

                jumpNative(data)
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, data: String?, position: Int): Boolean {
                return true
            }

        })

        // A hot chip tap logs the event, opens results and, under the same mFunctionUrl condition,
        // adds the keyword to history.
        mHotSearchAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<String> {

            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, data: String?, position: Int) {

                Analytics.event.push(EventData.eventType.SEARCH_HOT) {
                    EventData().apply {
                        put(EventData.param.EVENT_LABEL, "$data")
                    }.done()
                }

                jumpNative(data)

                if (VVApplication.instance.mFunctionUrl != null) {
                    saveKeyWords(data!!)
                }
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, data: String?, position: Int): Boolean {
                return true
            }

        })
    }

    override fun initView() {

        mSearchHistoryAdapter = SearchHistoryAdapter(this)
        // FlexboxLayoutManager wraps variable-width chips onto new rows.
        rc_search_history.layoutManager = FlexboxLayoutManager(this)
        rc_search_history.adapter = mSearchHistoryAdapter

        mHotSearchAdapter = HotSearchAdapter(this)
        rc_hot_search.layoutManager = FlexboxLayoutManager(this)
        rc_hot_search.adapter = mHotSearchAdapter

        checkNetWork = true
    }

    /**
     * The two presenter requests are asynchronous and report back through the onGet callbacks. A
     * stored "b;a" splits into ["b","a"]; an empty stored string hides the history title instead.
     */
    override fun initData() {

        mSearchActivityPresenter.getHotSearchData(this)
        mSearchActivityPresenter.getDefaultSearchData(this)

        if (!SPUtils.getString(Key.SEARCH_HISTORY).isNullOrEmpty()) {
            data2.addAll(SPUtils.getString(Key.SEARCH_HISTORY).split(";"))

            mSearchHistoryAdapter?.addDataAll(data2)
            mSearchHistoryAdapter?.notifyDataSetChanged()
        } else {
            ll_search_history_title.visibility = View.GONE
        }
    }

    override fun initLayout() {
        setContentView(R.layout.activity_search)
    }

    override fun showToast(msg: String?) {

    }

    @Inject
    lateinit var mSearchActivityPresenter: SearchActivityPresenter

    /**
     * The injection fills mSearchActivityPresenter. If getMainComponent returns null, the lateinit
     * property stays unset and reading it on return throws.
     */
    override fun initInjector(): SearchActivityPresenter {

        getMainComponent(this)
                ?.plus(ActivityModule(this))
                ?.inject(this)

        return mSearchActivityPresenter
    }

    override fun onGetHotSearchSuccess(data: HotSearchBean) {

        // The loading label is hidden on both success and error. An empty list leaves whatever the
        // adapter already showed.
        tv_hot_loading.visibility = View.GONE

        if (data.list.isNotEmpty()) {

            mHotSearchAdapter?.clearData()
            mHotSearchAdapter?.addDataAll(data.list)
            mHotSearchAdapter?.notifyDataSetChanged()
        }
    }

    override fun onGetHotSearchError(msg: String) {
        tv_hot_loading.visibility = View.GONE
    }

    override fun onGetDefaultError(msg: String) {
    }

    override fun onGetDefaultSearchSuccess(data: DefaultSearchBean) {

        // This hint is the fallback keyword used by the keyboard action and the search button when
        // the input is blank.
        search_input_et.hint = data.searchTetx

    }

    override fun onSearchDataSuccess(data: SearchResultBean) {
    }

    override fun onSearchDataError(msg: String) {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fl_search_back -> finish()

            //搜索按钮，输入为空时使用提示词
            R.id.tv_sarch -> {
                // For example, "  cat " becomes "cat", while "   " becomes empty and falls back to
                // the hint.
                var key = search_input_et.text.toString().trim()
                if (key.isEmpty()) {
                    key = search_input_et.hint.toString()
                }

                jumpNative(key)

                if (VVApplication.instance.mFunctionUrl != null) {
                    saveKeyWords(key)
                }
            }

            R.id.iv_delete_history -> {

                Analytics.event.push(EventData.eventType.SEARCH_DELETE)

                // Confirming the dialog calls callBack below, which wipes the history.
                val clearHistoryDialog = ClearHistoryDialog.newInstance()
                clearHistoryDialog.setConfirmCallBack(this)
                clearHistoryDialog.show(this,resources.getString(R.string.clear_search_history))
            }
        }
    }

    /**
     * The input is cleared first, even when the keyword is empty. With a non-empty stored string,
     * a new keyword is prepended only if data2 lacks it: stored "b;a" plus "c" gives "c;b;a" and
     * data2 [c,b,a]. Repeating "b" changes nothing, so its position is not refreshed. With an
     * empty store, the keyword becomes the sole entry.
     */
    private fun saveKeyWords(keyWords: String) {
        search_input_et.setText("")
        if (keyWords.isEmpty()) {return}
        val keywords = SPUtils.getString(Key.SEARCH_HISTORY)
        if (!keywords.isNullOrEmpty()) {
            if (data2.none { it == keyWords }) {
                data2.add(0, keyWords)
                SPUtils.putString(Key.SEARCH_HISTORY, "$keyWords;$keywords")
            }
        } else {
            data2.add(keyWords)
            SPUtils.putString(Key.SEARCH_HISTORY, "$keyWords")
        }
    }

    /**
     * When the user comes back from SearchResultActivity, this rebuilds the chips from data2 so
     * keywords saved before leaving appear, and shows the title again.
     */
    override fun onRestart() {
        super.onRestart()
        if (data2.size > 0) {
            ll_search_history_title.visibility = View.VISIBLE
            mSearchHistoryAdapter?.clearData()
            mSearchHistoryAdapter?.addDataAll(data2)
            mSearchHistoryAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Opens WebActivity with the url under Web.WEB_URL; a null url does nothing.
     */
    private fun jumpH5(url: String?) {

        if (url != null) {
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra(Web.WEB_URL, url)
            startActivity(intent)
        }
    }

    /**
     * A null or empty key starts nothing, so an empty hint with blank input leads nowhere.
     */
    private fun jumpNative(key: String?) {

        if (!key.isNullOrEmpty()) {
            val intent = Intent(this, SearchResultActivity::class.java)
            intent.putExtra("searchKey", key)
            startActivity(intent)
        }
    }

    /**
     * Clears data2, the adapter and the title, and stores an empty string so the next initData
     * takes the hidden-title branch.
     */
    override fun callBack(channel: String) {

        data2.clear()
        mSearchHistoryAdapter?.clearData()
        mSearchHistoryAdapter?.addDataAll(data2)
        mSearchHistoryAdapter?.notifyDataSetChanged()
        ll_search_history_title.visibility = View.GONE
        SPUtils.putString(Key.SEARCH_HISTORY, "")
    }

    /**
     * Repeats only the two presenter requests; history is local and is not reloaded.
     */
    override fun onTryAgain(){

        mSearchActivityPresenter.getHotSearchData(this)
        mSearchActivityPresenter.getDefaultSearchData(this)
    }

    override fun useDefaultToolBar(): Boolean {
        return false
    }

    inner class SearchHistoryAdapter(context: Context) : CommonAdapter<String>(context, R.layout.item_search_history) {

        override fun convert(holder: ViewHolder, s: String, position: Int) {
            holder.setText(R.id.tv_history_item, s)
        }
    }

    inner class HotSearchAdapter(context: Context) : CommonAdapter<String>(context, R.layout.item_hot_search) {

        override fun convert(holder: ViewHolder, s: String, position: Int) {

            holder.setText(R.id.tv_hot_item, s)

            // Positions 0 and 1, the first two hot keywords, show iv_hot_icon.
            if (position < 2) {
                holder.setVisible(R.id.iv_hot_icon, true)
            }
        }
    }
}
