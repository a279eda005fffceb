/*
 * Lists VVApplication.instance.mLanguages.showLanguages and lets the user switch the app language.
 * The current code comes from the "language" extra and is empty otherwise, so no row is ticked.
 * The inner adapter ticks the row whose code matches it ignoring case. Choosing a different
 * language saves its lowercased code and full name, then applies the currency and country id from
 * its jump data. It then sets the locale through LocaleManager, posts a ReloadEvent and closes.
 * The presenter is injected in initInjector, but its view callbacks here are empty and the click
 * path never calls it.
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
import com.pelvalin.vv.base.mvpbase.BaseMvpActivity
import com.pelvalin.vv.bean.Language
import com.pelvalin.vv.bean.LanguageResultBean
import com.pelvalin.vv.bean.Languages
import com.pelvalin.vv.bean.event.ReloadEvent
import com.pelvalin.vv.di.component.ActivityModule
import com.pelvalin.vv.expansion.getMainComponent
import com.pelvalin.vv.mvp.contract.SelectLanguageActivityContract
import com.pelvalin.vv.mvp.presenter.SelectLanguageActivityPresenter
import com.pelvalin.vv.utils.AppUtils
import com.pelvalin.vv.utils.LocaleManager

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_select_language.*

import org.greenrobot.eventbus.EventBus

/**
 * 语言切换
 */
class SelectLanguageActivity : BaseMvpActivity<SelectLanguageActivityPresenter>(), SelectLanguageActivityContract.View, View.OnClickListener {

    /**
     * Set by inject() in initInjector; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mSelectLanguageActivityPresenter: SelectLanguageActivityPresenter

    private var mAdapter: LanguageItemAdapter? = null

    /**
     * Empty until a "language" extra is given; after a pick it holds the lowercased code, e.g.
     * "EN" is stored as "en".
     */
    private var selectedLanguage: String = ""

    override fun initView() {
        setupTitle(resources.getString(R.string.language))

        //需要调用这句话才会有返回键
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)

        mAdapter = LanguageItemAdapter(this)
        val bundle = intent.extras
        // Only set when the caller passed a "language" extra; the cast expects a String.
        if (bundle.getCharSequence("language") != null) {
            selectedLanguage = bundle.getCharSequence("language") as String
        }

        //语言
        rc_language_list.setLayoutManager(LinearLayoutManager(this))
        rc_language_list.setAdapter(mAdapter)
    }

    override fun initData() {
        // When nothing is cached the list stays empty.
        var languages: Languages? = VVApplication.instance.mLanguages
        if (languages != null) {
            mAdapter?.addDataAll(languages?.showLanguages)
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun initLayout() {
        setContentView(R.layout.activity_select_language)
    }

    override fun initEvent() {
        mAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<Language> {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, data: Language?, position: Int) {
                if (data != null) {
                    // A language with a null code is ignored entirely, and the screen does not
                    // even close.
                    val lang = data.code
                    if (lang != null) {
                        // Compared ignoring case, so "EN" against a selected "en" counts as
                        // unchanged.
                        if (!(selectedLanguage.equals(lang, true))) {
                            selectedLanguage = lang.toLowerCase()
                            mAdapter?.notifyDataSetChanged()

                            //记录当前设置的语言
                            if (lang.length > 0) {
                                // An empty code skips saving the language, but the remaining steps
                                // in this block still run.
                                AppUtils.setUserLanguage(lang.toLowerCase())
                                MApplication.languageCode = lang.toLowerCase()
                            }
                            // The full name is saved whether or not the code was empty.
                            AppUtils.setUserLanguageFullName(data.name)

                            //切换到当前语言的货币
                            if (data.jump.currency.length > 0) {
                                // Switching language also switches currency; an empty jump
                                // currency keeps the saved one.
                                AppUtils.setUserCurrency(data.jump.currency)
                            }

                            if (data.jump.ucid.length > 0) {
                                // An empty ucid keeps the saved country id; MApplication's
                                // currency and ucid fields are not changed on this screen.
                                AppUtils.setUserCountryId(data.jump.ucid)
                            }
                            // Passes the code as given, not the lowercased form used above.
                            LocaleManager.setLocaleLanguage(this@SelectLanguageActivity, lang)

                            // Listeners for ReloadEvent refresh content for the new language.
                            EventBus.getDefault().post(ReloadEvent("reload"))
                        }
                        // Also reached when the current language is tapped again, which just
                        // closes the screen.
                        finish()
                    }
                }
            }

            // Long presses are consumed with no action.
            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, data: Language?, position: Int): Boolean {
                return true
            }
        })
    }

    /**
     * Builds the activity subcomponent with ActivityModule(this) and injects this activity's
     * fields. If getMainComponent() returns null, nothing is injected and the lateinit read then
     * throws.
     */
    override fun initInjector(): SelectLanguageActivityPresenter {
        getMainComponent()?.plus(ActivityModule(this))?.inject(this)
        return mSelectLanguageActivityPresenter
    }

    /**
     * The presenter's error, success and toast callbacks are no-ops on this screen.
     */
    override fun onSelectLanguageOrror(msg: String) {
    }

    override fun onSelectLanguageSuccess(data: LanguageResultBean) {
    }

    override fun showToast(msg: String?) {
    }

    /**
     * No view ids are handled; every click hits the empty else branch.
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
     * Each row shows the language name, and iv_selected is visible only where the code equals
     * selectedLanguage ignoring case.
     */
    internal inner class LanguageItemAdapter(context: Context) : CommonAdapter<Language>(context, R.layout.item_language) {
        override fun convert(holder: ViewHolder, s: Language, position: Int) {
            holder.setText(R.id.id_tag_title, s.name)
            if ((s.code.equals(selectedLanguage, true))) {
                holder.setVisible(R.id.iv_selected, true)
            } else {
                holder.setVisible(R.id.iv_selected, false)
            }
        }
    }
}
