/*
 * Shows a product's style options (colours, sizes and other attributes) and turns the current
 * picks into stock, price, delivery and image updates for a host screen. setData stores the
 * product and calls showDetailInfo. Every later pick calls showDetailInfo again with the same
 * product object: a colour or size adapter click, a size dialog confirm, another style view, or
 * the sales checkbox. The picks live as isSelected flags on the style children. Each pass rebuilds
 * styleId, a map from style nameEn to the picked child id, and the matching helpers test SKU id
 * lists against it. Results go out through OnSelectCallBack, so it must be set before setData for
 * the host to hear the first pass.
 */
package com.pelvalin.vv.ui.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.google.android.flexbox.FlexboxLayoutManager
import com.pelvalin.recycler.adapter.CommonAdapter
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.R
import com.pelvalin.vv.base.constant.Web
import com.pelvalin.vv.bean.ProductDetailBean
import com.pelvalin.vv.bean.StyleItemBean
import com.pelvalin.vv.bean.StylesBean
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.handle.URLManager
import com.pelvalin.vv.ui.activity.WebActivity
import com.pelvalin.vv.ui.dialog.SelectStyleDialog
import com.pelvalin.vv.utils.UIUtils

class ShopStyleView:FrameLayout,View.OnClickListener,SelectStyleDialog.ConfirmCallBack{

    @BindView(R.id.rv_color) lateinit var rv_color: RecyclerView
    @BindView(R.id.rv_size) lateinit var rv_sizea: RecyclerView
    @BindView(R.id.ll_size_select) lateinit var ll_sizeb:LinearLayout
    @BindView(R.id.tv_size_select) lateinit var tv_siaeb:TextView
    @BindView(R.id.tv_size_des) lateinit var tv_sizeb:TextView
    @BindView(R.id.ll_style_other) lateinit var llStyleOther:LinearLayout
    @BindView(R.id.vs_color) lateinit var vs_color:ViewGroup
    @BindView(R.id.vs_size_a) lateinit var vs_sizea:ViewGroup
    @BindView(R.id.vs_size_b) lateinit var vs_sizeb:ViewGroup
    @BindView(R.id.tv_sizeb_title) lateinit var tv_sizeb_title:TextView
    @BindView(R.id.tv_size_title) lateinit var tv_size_title:TextView

    @BindView(R.id.tv_change_unit) lateinit var tv_change_unit:TextView
    @BindView(R.id.tv_size_guide) lateinit var tv_size_guide: TextView

    @BindView(R.id.ll_sales_no_return) lateinit var ll_sales_no_return: LinearLayout

    /**
     * The product being shown; showDetailInfo writes curMaxStock, isSelectSalesTip and
     * defaultDimension back into it.
     */
    private var data: ProductDetailBean? = null
    private var mActivity: Activity? = null
    private var curSizeAData: StylesBean? = null
    private var curColorData: StylesBean? = null
    /**
     * Id of the picked colour child; 0 means no colour has been picked yet, which
     * isOnlySelectColor treats as "not only colour".
     */
    private var curColorId = 0
    /**
     * English name of the picked colour, matched against goodsImg.colorEn to order the banner
     * images.
     */
    private var curColorNameEn = ""
    private var curSizeBData: StylesBean? = null
    private var sizebData: StylesBean? = null

    //默认库存
    private var minStock = 1
    /**
     * Stock limit for the current selection: 999 when no SKU row matches, 0 when the product
     * cannot be bought, otherwise the matched SKU stock.
     */
    private var maxStock = 999
    /**
     * Last banner list sent to the host, kept so a colour change only triggers changeBanners when
     * the image list really differs.
     */
    private var banners: MutableList<String> = arrayListOf()

    private var mSelectStyleDialog: SelectStyleDialog? = null
    /**
     * Text view that the size dialog's confirmed value is written into in callBack.
     */
    private var mCurSelectItem: TextView? = null
    /**
     * Style nameEn to picked child id as a string, with "" for a style with no pick, e.g.
     * {color=12, size=""}.
     */
    private val styleId = mutableMapOf<String, String>()
    /**
     * Name of the size whose chart is shown in tv_sizeb, used to redraw it when the unit is
     * toggled.
     */
    private var mCurSelectSize = ""
    lateinit var mContext: Context
    private var mColorAdapter: ColorAdapter? = null
    private var mSizeAdapter: SizeAdapter? = null
    private var root:View ? = null

    /**
     * Receives every change this view computes, so the host can update price, banners, buy button,
     * delivery text and size tips.
     */
    interface OnSelectCallBack {
        fun changePrice(data: ProductDetailBean)
        fun changeBanners(data: ProductDetailBean, banners: List<String>)
        fun changeOther(data: ProductDetailBean)
        fun changeBuyBtEnabled(bool: Boolean)
        fun changeDeliveryUI(type: Int, minTime: Int, maxTime: Int)
        fun showSkuStyle(data: ProductDetailBean, isSales: Boolean)
        fun showSizeAtip(maxStock: Int)
        fun showSizeBtip(maxStock: Int)
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.mContext = context
        // Inflates the style layout into this view and keeps its root, which onFinishInflate needs
        // before it can bind the views.
        root = LayoutInflater.from(context).inflate(R.layout.include_product_style,this)
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    fun init(context: Context) {
        this.mContext = context
        mColorAdapter = ColorAdapter(mContext)
        mSizeAdapter = SizeAdapter(mContext)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Views are bound and listeners attached only when a root was inflated; the bound fields
        // are lateinit and throw if read before this.
        root?.let {
            ButterKnife.bind(it)
            initView()
        }
    }


    /**
     * 设置数据
     */
    fun setData(activity: Activity, data: ProductDetailBean){
        this.data = data
        mActivity = activity
        showDetailInfo(data,"color")
    }

    /**
     * 展示详情信息
     */
    fun showDetailInfo(data: ProductDetailBean,from:String){

        //1.处理数据，选中的id都给赋值
        getSelectStyleId(data)
        //2.获取对应的图片信息
        var imagesArray = getImages(data)
        // Only colour changes can change the image order. Comparing the toString forms compares
        // the lists element by element, so reselecting a colour with identical images sends
        // nothing.
        if (from == "color" && banners.toString() != imagesArray.toString()) {
            this.banners = imagesArray
            mOnSelectCallBack?.changeBanners(data, this.banners)
        }
        //3.x查看尺码配置，展示尺码配置
        changeSizeData_v2(data)

        //4.判断售罄，不能加入购车，显示刷选数据
        var canShop = getStyleIdMap(data)
        if (data.isOnSale == 0 && "pelvalin" == "chicseven") {
            maxStock = 0
            mOnSelectCallBack?.changeBuyBtEnabled(false)
        } else if (canShop) {
            changeStock(data)
        } else {
            maxStock = 0
            mOnSelectCallBack?.changeBuyBtEnabled(false)
        }
        // Stored on the product so the host can read the limit for the current selection.
        data.curMaxStock = maxStock




        //5.根据属性，是Sku显示还是正常显示
        showSkuStyle(data)

        //6.改变交货时间
        changeDeliveryTime(data)

        /**其他参数专门改变价格**/
        mOnSelectCallBack?.changePrice(data)

        // Tips are only sent for size styles that exist on this product, with the stock just
        // computed.
        if(curSizeAData != null){
            mOnSelectCallBack?.showSizeAtip(maxStock)
        }
        if(curSizeBData != null){
            mOnSelectCallBack?.showSizeBtip(maxStock)
        }

        // Other-style views are recreated on every pass in case 4 below, so the old ones are
        // dropped first.
        llStyleOther.removeAllViews()
        ll_sales_no_return.visibility = if (data.isSales == 1 && data.showSaleProvision == 1) View.VISIBLE else View.GONE

        tv_change_unit.text = Html.fromHtml("<u>" + if (data.defaultDimension == "cm") resources.getString(R.string.change_inch) else resources.getString(R.string.change_cm) + "</u>")

        // Setting isChecked here fires the checkbox listener from initView, which returns early
        // because the value already matches the data.
        if (ll_sales_no_return.visibility == View.VISIBLE) {
            val cbSalesTip = findViewById<CheckBox>(R.id.cb_sales_tip)
            cbSalesTip.isChecked = data.isSelectSalesTip == 1
        }

        // Each style is drawn by the kind getTpye returns; kinds 5 and -1 draw nothing.
        data.styles.forEach {item ->
            when (getTpye(item)) {
                1 -> {
                    vs_color.visibility = View.VISIBLE
                    mColorAdapter?.clearData()
                    mColorAdapter?.addDataAll(item.children)
                    rv_color.layoutManager = FlexboxLayoutManager(mContext)
                    rv_color.adapter = mColorAdapter
                    mColorAdapter?.notifyDataSetChanged()
                }
                2 -> {
                    vs_sizea.visibility = View.VISIBLE
                    //style is read from the server .
                    tv_size_title.text = item.name
                    mSizeAdapter?.clearData()
                    mSizeAdapter?.addDataAll(item.children)
                    rv_sizea.layoutManager = FlexboxLayoutManager(mContext)
                    rv_sizea.adapter = mSizeAdapter
                    mSizeAdapter?.notifyDataSetChanged()
                    tv_size_guide.text = Html.fromHtml("<u>" + item.guideDeatil.name + "</u>")
                    tv_size_guide.setOnClickListener { v ->
                        Analytics.event.push(EventData.eventType.GOODS_SIZING_GUIDE)
                        jumpH5(mActivity, item.guideDeatil.nativeConfig.nativeUrl)
                    }
                }
                3 -> {
                    tv_sizeb_title.text = item.name
                    this.sizebData = item
                    //若有已选中的数据
                    this.sizebData?.children?.find { it.isSelected == 1 }?.let {
                        tv_siaeb.text = it.name
                        mCurSelectSize = it.name
                        tv_change_unit.visibility = if (data.sizeChartJson[it.name] != null) View.VISIBLE else View.GONE
                        ((data.sizeChartJson[it.name] as Map<String?,*>?)?.get(data.defaultDimension) as String?)?.let {value ->
                            tv_sizeb.text = Html.fromHtml(value)
                        }
                    }
                    vs_sizeb.visibility = View.VISIBLE
                    val tvSizeGuide = findViewById<TextView>(R.id.tv_sizeb_guide)
                    tvSizeGuide.text = Html.fromHtml("<u>" + item.guideDeatil.name + "</u>")

                    val tv_guide = findViewById<TextView>(R.id.tv_sizeb_guide)
                    tv_guide.setOnClickListener { _ ->
                        Analytics.event.push(EventData.eventType.GOODS_SIZING_GUIDE)
                        jumpH5(mActivity, item.guideDeatil.nativeConfig.nativeUrl)
                    }
                }
                4 -> {
                    // A new SelectStyleView is built for each other-style entry; its pick re-runs
                    // showDetailInfo, which rebuilds these views again.
                    val view = SelectStyleView(mContext)
                    view.setOnSelectCallBack(object : SelectStyleView.OnSelectCallBack {
                        override fun onSelect(value: String) {
                            this@ShopStyleView.data?.let { showDetailInfo(it, "other") }
                        }
                    })
                    view.setData(mActivity!!, item)
                    llStyleOther.addView(view)
                }
                else -> {

                }
            }
        }
        // Sent last, after all styles are drawn and stock, price and delivery have been reported.
        mOnSelectCallBack?.changeOther(data)
    }

    /**
     * Opens WebActivity on the guide URL; a null activity, as before setData, does nothing.
     */
    private fun jumpH5(mContext: Activity?, url: String) {
        if (mContext == null) return
        val intent = Intent(mContext, WebActivity::class.java)
        intent.putExtra(Web.WEB_URL, url)
        intent.putExtra("from_page", "learn_more")
        mContext.startActivity(intent)
    }

    /**
     * 1 = color, 2 = size list, 3 = size picked from a dialog, 4 = other style, 5 = style type 3, -1 = unknown
     */
    private fun getTpye(item: StylesBean): Int {
        // Examples: type 1 with nameEn "Size" gives 3, type 1 with "Neck" gives 4, type 2 with
        // "size" gives 2, type 2 with any other name gives 1. The nameEn check ignores case.
        var type = -1
        when (item.type) {
            1-> {
                type = if(item.nameEn.equals("size",true)) 3 else 4
            }
            2-> {
                type = if(item.nameEn.equals("size",true)) 2 else 1
            }
            3-> {
                type = 5
            }
        }
        return type
    }
    private fun initView() {
        // The dialog is created once here and reused for every size-B pick; its confirm comes back
        // through callBack.
        mSelectStyleDialog = SelectStyleDialog.newInstance()
        mSelectStyleDialog?.setConfirmCallBack(this)
        ll_sizeb.setOnClickListener(this)
        tv_change_unit.setOnClickListener(this)
        tv_size_guide.setOnClickListener(this)
        val cbSalesTip = findViewById<CheckBox>(R.id.cb_sales_tip)
        cbSalesTip.setOnCheckedChangeListener { buttonView, isChecked ->
            if (data!!.isSelectSalesTip == (if (isChecked) 1 else 0)) return@setOnCheckedChangeListener
            data!!.isSelectSalesTip = if (findViewById<CheckBox>(R.id.cb_sales_tip).isChecked) 1 else 0
            data?.let { showDetailInfo(it, "other") }
        }
    }
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_size_select -> {
                // Remembers which text view the dialog result belongs in before showing the dialog
                // for the size-B style.
                mCurSelectItem = tv_siaeb
                sizebData?.let {
                    mSelectStyleDialog?.show(mActivity!!, it)
                }
            }
            R.id.tv_change_unit -> {
                Analytics.event.push(EventData.eventType.GOODS_CHANGE_TO_CM_INCH)
                //switch between cm and inch
                data?.let {
                    // Toggles between "cm" and "inch" on the product itself, so later redraws and
                    // size picks use the new unit.
                    it.defaultDimension = (if (it.defaultDimension == "cm") "inch" else "cm")
                    tv_change_unit.text = Html.fromHtml("<u>" + if (it.defaultDimension == "cm") resources.getString(R.string.change_inch) else resources.getString(R.string.change_cm) + "</u>")
                    // Redraws the chart only when a size is shown, looking up
                    // sizeChartJson[size][unit] as an HTML string.
                    if (mCurSelectSize.isNotEmpty()) {
                        ((data!!.sizeChartJson[mCurSelectSize] as Map<String?,*>?)?.get(data!!.defaultDimension) as String?)?.let {
                            tv_sizeb.text = Html.fromHtml(it)
                        }
                    }
                }

            }
        }
    }

    /**
     *SelectStyleDialog.ConfirmCallBack实现的方法
     */
    override fun callBack(value: String) {
        // Shows the confirmed value, then re-runs the whole selection pass so stock, price and
        // delivery follow the new pick.
        mCurSelectItem?.text = value
        data?.let { showDetailInfo(it, "other") }
    }

    /**
     * 是否选中规格
     */
    private fun showSkuStyle(data: ProductDetailBean) {
        // Only the boolean of isSaleskuSelect is passed here; the price half is not used.
        mOnSelectCallBack?.showSkuStyle(data, isSaleskuSelect(data).first)
    }

    /**
     * The first SKU whose filterStyles contain every id in styleId sets the stock, and buying is
     * enabled only when that stock is above 0. When no SKU matches, the default 999 applies and
     * buying stays enabled.
     */
    private fun changeStock(data: ProductDetailBean) {
        //获取选中sku的stock，赋值
        for (bean in data.skuStockMap) {
            if (hasSelectStyle_v2(bean.filterStyles)) {
                maxStock = bean.stock
                mOnSelectCallBack?.changeBuyBtEnabled(if (maxStock <= 0) false else true)
                return
            }
        }
        maxStock = 999
        data.curMaxStock = maxStock
        mOnSelectCallBack?.changeBuyBtEnabled(true)
    }

    private fun changeDeliveryTime(data: ProductDetailBean) {

        // Sales products always report type 1 with the range 0 to 1.
        if (data.isSales == 1) {
            mOnSelectCallBack?.changeDeliveryUI(1, 0, 1)
        } else if (data.styleDelivery != null && !data.styleDelivery.isEmpty()) {
            for (styleDeliveryBean in data.styleDelivery) {
                //sku选中，设置对应的选中时间
                if (styleDeliveryBean != null && styleDeliveryBean.skuToNum.isNotEmpty()) {
                    for (skuStockBean in styleDeliveryBean.skuToNum) {
                        if (hasSelectStyle_v2(skuStockBean.filterStyles) &&
                                skuStockBean.num > data.deliveryMinNum &&
                                (styleDeliveryBean.relation == null || hasSelectStyle_v2(styleDeliveryBean.relation))) {
                            // Both bounds at most 1 are reported as type 1 (0 to 1); otherwise
                            // type 0 with the entry's own min and max.
                            if (styleDeliveryBean.min <= 1 && styleDeliveryBean.max <= 1) {
                                mOnSelectCallBack?.changeDeliveryUI(1, 0, 1)
                            } else {
                                mOnSelectCallBack?.changeDeliveryUI(0, styleDeliveryBean.min, styleDeliveryBean.max)
                            }
                            return
                        }
                    }
                    // An entry with SKU counts that matched none of them is skipped without
                    // checking its relation alone.
                    continue
                }

                // Entries without SKU counts apply when their relation list contains every picked
                // id.
                if (hasSelectStyle_v2(styleDeliveryBean.relation)) {
                    if (styleDeliveryBean.min <= 1 && styleDeliveryBean.max <= 1) {
                        mOnSelectCallBack?.changeDeliveryUI(1, 0, 1)
                    } else {
                        mOnSelectCallBack?.changeDeliveryUI(0, styleDeliveryBean.min, styleDeliveryBean.max)
                    }
                    return
                }
            }
            // No entry applied, so the product's default make time range is used.
            mOnSelectCallBack?.changeDeliveryUI(0, data.defaultMakeTimeMin, data.defaultMakeTimeMax)
        } else {
            mOnSelectCallBack?.changeDeliveryUI(0, data.defaultMakeTimeMin, data.defaultMakeTimeMax)
        }
    }

    private var mOnSelectCallBack: OnSelectCallBack? = null

    fun setOnSelectCallBack(confirmCallBack: OnSelectCallBack) {
        mOnSelectCallBack = confirmCallBack
    }

    private fun getSelectStyleId(data: ProductDetailBean) {
        for (bean in data.styles) {
            when (getTpye(bean)) {
                1 -> {
                    // Keeps the colour style bean and the picked colour's id and English name for
                    // image ordering, stock config lookup and isSaleskuSelect.
                    curColorData = bean
                    bean.children.find { it.isSelected == 1 }?.let {
                        curColorId = it.id
                        curColorNameEn = it.nameEn
                    }
                }
                2 -> curSizeAData = bean
                3 -> { curSizeBData = bean}

            }
        }
    }

    /**
     * Fills styleId with each style's picked child id, "" when none is picked. False when a picked
     * non-colour child has no stock (only possible where such sizes stay pickable), so the product
     * cannot be bought in that selection.
     */
    private fun getStyleIdMap(data: ProductDetailBean): Boolean {
        var canShop = true
        for (style in data.styles) {
            val selected = style.children.find { it.isSelected == 1 }
            // The key is the style nameEn as sent, so a style named "Color" is stored under
            // "Color"; the helpers compare "color" ignoring case.
            styleId[style.nameEn] = selected?.id?.toString() ?: ""
            if (selected != null && !selected.hasStock && !style.nameEn.equals("color", true)) canShop = false
        }
        return canShop
    }

    /**
     * 如果有颜色id，有配置里没有，则需要解开，以及修正尺码的ID
     */
    private fun changeSizeData_v2(data: ProductDetailBean){
        // goodsStyleConfig maps a colour id string to the ids of non-colour children offered with
        // that colour; if the picked colour has no entry, every non-colour child is treated as in
        // stock.
        var hasConfig = data.goodsStyleConfig?.get(curColorId.toString()) != null
        for (style in data.styles) {
            if (style.nameEn.equals("color",true))continue
            for (child in style.children) {

                if(hasConfig){
                    child.hasStock = data.goodsStyleConfig[curColorId.toString()]!!.contains(child.id.toString())
                    if (child.isSelected == 1 && !child.hasStock) {
                        //没有库存
                        if ("pelvalin" == "chicseven") {
                            continue
                        } else {
                            // A picked child that the chosen colour does not offer is unpicked, so
                            // getStyleIdMap then records "" for its style.
                            child.isSelected = 0
                            styleId.put(style.nameEn,"")
                        }
                    }
                }else{
                    child.hasStock = true
                }
            }
        }
    }

    /**
     * Collects the non-empty, non-colour picked ids and is true only when all of them are in the
     * list. Example: picks {color=3, size=7} and list [7, 9] give true, while only a colour pick
     * gives false.
     */
    private fun hasPlusPrice_v2(data: MutableList<String>): Boolean {
        val tempStyleId = mutableListOf<String>()
        for (mutableEntry in styleId) {
            val key = mutableEntry.key
            val value = mutableEntry.value
            if (TextUtils.isEmpty(value) || key.equals("color",true)) continue
            tempStyleId.add(value)
        }
        if (tempStyleId.size <= 0) return false
        tempStyleId.forEach { 
            if(!data.contains(it)){
                return false
            }
        }
        return true
    }

    /**
     * 是否是选中，见styleId
     */
    private fun hasSelectStyle_v2(data: List<String>): Boolean {
        // Every styleId value is checked, including the colour and "" for an unpicked style, so a
        // list lacking "" fails while any style is unpicked. Example: {color=3, size=7} matches
        // [3, 7, 11]; an empty map matches any list.
        for (value in styleId.values) {
            if (!data.contains(value)) {
                return false
            }
        }
        return true
    }


    /**
     * 判断是否进行了规格选择
     * 规则就是查找里面skuprice的值，是否全都包涵
     */

    fun isSaleskuSelect(data: ProductDetailBean): Pair<Boolean,Double> {

        // With only a colour picked, a sale colour returns its own minShopPrice before any SKU
        // rows are checked.
        if(isOnlySelectColor()){
            curColorData!!.children.forEach { styleItemBean ->
                if(styleItemBean.id == curColorId && styleItemBean.isSale==1){
                    return Pair(true,styleItemBean.minShopPrice)
                }
            }
        }
        // Otherwise the first sale SKU matching all picks gives its shopPrice; no match or no sale
        // list falls back to false and the product shopPrice.
        data.goodsSaleSku?.let {skuLists ->
            for (goodsSalePrice in skuLists) {
                if (hasSelectStyle_v2(goodsSalePrice.filterStyles)) {
                    return Pair(true,goodsSalePrice.shopPrice)
                }
            }
            return Pair(false, data.shopPrice)
        }?:let {
            return Pair(false, data.shopPrice)
        }
    }


    private fun isOnlySelectColor(): Boolean {
        for(mutableEntry in styleId){
            val key = mutableEntry.key
            val value = mutableEntry.value
            // Any non-colour style with a pick makes this false; colour entries and empty picks
            // are skipped.
            if(key.equals("color",true)||TextUtils.isEmpty(value))continue
            return false
        }
        return if(curColorId != 0) true else false
    }

    /**
     * 获取图片信息
     */
    private fun getImages(data: ProductDetailBean): MutableList<String> {
        // Images of the picked colour come first, then all others, each in list order. Example:
        // [red A, blue B, red C] with red picked gives [A, C, B]. With no colour name, every image
        // is kept in order.
        var imagesArray = mutableListOf<String>()
        for (goodsImg in data.goodsImgs) {
            if (curColorNameEn.length > 0) {
                if (curColorNameEn == goodsImg.colorEn) {
                    imagesArray.add(URLManager.getImageUrl(goodsImg.url, "pelvalin/o600"))
                }
            }else{
                imagesArray.add(URLManager.getImageUrl(goodsImg.url, "pelvalin/o600"))
            }
        }
        // Second pass appends the images of other colours; it adds nothing when no colour name is
        // set, so no image is listed twice.
        for (goodsImg in data.goodsImgs) {
            if (curColorNameEn.length > 0) {
                if (curColorNameEn != goodsImg.colorEn) {
                    imagesArray.add(URLManager.getImageUrl(goodsImg.url, "pelvalin/o600"))
                }
            }
        }
        return imagesArray
    }

    /**
     * 原始价格所有费用总计
     */
    fun getTotalPrice(price: Double, data: ProductDetailBean): Double {
        // Adds the custom and large size fees and the plusPrice of the first style price row
        // matching the non-colour picks, then converts. Example: 10 + 2 + 0 + 3 = 15, times
        // priceExchange 1.5 gives 22.5.
        var totalPrice = price.plus(data.customFee).plus(data.largeSizeFee)
        for (goodsStylePrice in data.goodsStylePrice) {
            if (hasPlusPrice_v2(goodsStylePrice.filterStyles)) {
                totalPrice += goodsStylePrice.plusPrice
                break
            }
        }
        return totalPrice * data.priceExchange
    }

    /**
     * 获取美元的价格
     * 还没有扩大
     */
    fun getTotalUsdPrice(price: Double, data: ProductDetailBean): Double {
        // Same sum as getTotalPrice without the priceExchange factor, e.g. 10 + 2 + 0 + 3 = 15.
        var totalPrice = price.plus(data.customFee).plus(data.largeSizeFee)
        for (goodsStylePrice in data.goodsStylePrice) {
            if (hasPlusPrice_v2(goodsStylePrice.filterStyles)) {
                totalPrice += goodsStylePrice.plusPrice
                break
            }
        }
        return totalPrice
    }

    /**
     * Returns the live map, so callers see later selection changes and can change it.
     */
    fun getstyleId():MutableMap<String,String>{
        return styleId
    }

    fun getBanners():MutableList<String>{
        return banners
    }

    
    /**
     * Draws the colour swatches; being inner, it reads this view's data and text views and re-runs
     * showDetailInfo on a pick.
     */
    inner class ColorAdapter(context: Context) : CommonAdapter<StyleItemBean>(context, R.layout.item_select_color) {

        override fun convert(holder: ViewHolder, item: StyleItemBean, position: Int) {

            if (item.isSelected == 1) {
                val civColor = holder.getView<ImageView>(R.id.ci_color)
                civColor.minimumWidth = UIUtils.dp2px(29)
                // Matches a "#" followed by up to two characters and six lowercase "f", such as
                // "#ffffff" or "#80ffffff"; these swatches get the gray outline backgrounds.
                if (Regex("^#.{0,2}f{6}\$").matches(item.color)) {
                    holder.setBackgroundRes(R.id.fl_color_bg, R.drawable.color_gray_circle_bg)
                } else {
                    holder.setBackgroundRes(R.id.fl_color_bg, R.drawable.color_circle_bg)
                }
                // Shows the picked colour's name in the label shared by the whole colour row.
                val tvColorValue = findViewById<TextView>(R.id.tv_color_value)
                tvColorValue.text = item.name
            } else {
                val civColor = holder.getView<ImageView>(R.id.ci_color)
                civColor.minimumWidth = UIUtils.dp2px(35)

                if (Regex("^#.{0,2}f{6}\$").matches(item.color)) {
                    val civColor = holder.getView<ImageView>(R.id.ci_color)
                    civColor.minimumWidth = UIUtils.dp2px(32)
                    holder.setBackgroundRes(R.id.fl_color_bg, R.drawable.color_gray_bg)
                } else {
                    // Values that are not a "#" plus 6 to 8 hex digits get the gray text
                    // background, because the swatch then shows the raw value as text.
                    if (!Regex("^#[0-9a-fA-F]{6,8}\$").matches(item.color)) {
                        holder.setBackgroundRes(R.id.fl_color_bg, R.drawable.color_tv_gray_bg)
                    }else{
                        holder.setBackgroundRes(R.id.fl_color_bg, R.drawable.color_transparent_bg)
                    }
                }
            }

            // A style image URL wins over the colour value. An empty colour value shows the
            // gradient drawable instead.
            if (item.styleImg.length > 0) {
                holder.setImageUrlNoPlaceHolder(this@ShopStyleView.context, R.id.ci_color, URLManager.getImageUrl(item.styleImg))
            } else {
                if (item.color.length > 0) {
                    // Color.parseColor throws IllegalArgumentException on values it cannot read,
                    // so such values are only logged and the swatch is left without a colour.
                    try {
                        holder.setImageDrawable(R.id.ci_color, ColorDrawable(Color.parseColor(item.color)))
                    } catch (e: Exception) {
                        Log.e("ColorException", e.message)
                    }
                } else {
                    holder.setImageResource(R.id.ci_color, R.drawable.gradient_color)
                }
            }

            if (!Regex("^#[0-9a-fA-F]{6,8}\$").matches(item.color)) {
                holder.setText(R.id.tv_color, item.color)
            } else {
                holder.setText(R.id.tv_color, "")
            }


            holder.setOnClickListener(R.id.fl_color_bg, object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Tapping the already picked colour does nothing. Otherwise exactly one child
                    // is marked picked, the size-B text and chart are cleared, and the pass runs
                    // with "color" so the banners can change.
                    if (mDatas[position].isSelected == 1) return
                    mDatas.forEachIndexed { index: Int, it: StyleItemBean ->
                        if (index == position) {
                            it.isSelected = 1
                        } else {
                            it.isSelected = 0
                        }
                    }
                    tv_siaeb.text = null
                    tv_change_unit.visibility = View.GONE
                    tv_sizeb.text =""
                    showDetailInfo(data!!, "color")
                }
            })
        }
    }

    /**
     * Draws the size list and shows the size chart for the picked size, using stock flags set by
     * changeSizeData_v2.
     */
    inner class SizeAdapter(context: Context) : CommonAdapter<StyleItemBean>(context, R.layout.item_select_size) {
        override fun convert(holder: ViewHolder, item: StyleItemBean, position: Int) {
            holder.setText(R.id.tv_value, item.name)

            if (item.isSelected == 0) {
                //Large size is not available for this product selcted - color  Please choose the smaller size
                if (!item.hasStock && "pelvalin" != "chicseven") {
                    holder.setBackgroundRes(R.id.fl_color_bg, R.drawable.size_gray_shi_bg)
                    holder.setTextColor(R.id.tv_value, mContext.resources.getColor(R.color.original_price_color))
                } else {
                    holder.setBackgroundRes(R.id.fl_color_bg, R.drawable.size_gray_kong_bg)
                    holder.setTextColor(R.id.tv_value, mContext.resources.getColor(R.color.text_default_Color))
                }
            } else {
                // The unit toggle is shown only when this size has a chart; the chart is looked up
                // by nameEn, while mCurSelectSize holds the display name.
                tv_change_unit.visibility = if (data!!.sizeChartJson[item.nameEn] != null) View.VISIBLE else View.GONE
                if (data!!.sizeChartJson[item.nameEn] != null) {
                    ((data!!.sizeChartJson[item.nameEn] as Map<String?,*>?)?.get(data!!.defaultDimension) as String?)?.let {
                        tv_sizeb.text = Html.fromHtml(it)
                    }

                }
                mCurSelectSize = item.name
                holder.setBackgroundRes(R.id.fl_color_bg, R.drawable.size_black_kong_bg)
                holder.setTextColor(R.id.tv_value,mContext.resources.getColor(R.color.text_default_Color))
            }
            holder.setOnClickListener(R.id.fl_color_bg, object : View.OnClickListener {
                override fun onClick(v: View) {
                    //out of stock
                    if (!item.hasStock && ("pelvalin" != "chicseven")) {
                        return
                    }
                    // Marks only the tapped size as picked before the whole selection is
                    // recomputed.
                    mDatas.forEachIndexed { index, sizeAStyle ->
                        if (index == position) {
                            sizeAStyle.isSelected = 1
                        } else {
                            sizeAStyle.isSelected = 0
                        }
                    }
                    //show detail
                    showDetailInfo(data!!, "other")
                }
            })
        }
    }
}
