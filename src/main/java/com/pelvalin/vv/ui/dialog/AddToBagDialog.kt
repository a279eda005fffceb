/*
 * A bottom-anchored dialog fragment that lets the user pick a product style, shows the matching
 * price, image and stock hint, and hands the product back through OnSelectCallBack. Callers pass
 * the product and entry type to show(context, data, type), which adds the fragment. onViewCreated
 * then registers this dialog as the ShopStyleView select callback. From then on the style view
 * drives changePrice, changeBanners, changeOther and changeBuyBtEnabled, which update the views
 * and write isSales and curSmallImage back into the bean. The tag that changeBuyBtEnabled puts on
 * the add button tells onClick whether the item is in stock.
 */
package com.pelvalin.vv.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AppCompatActivity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelvalin.vv.BuildConfig
import com.pelvalin.vv.R
import com.pelvalin.vv.bean.ProductDetailBean
import com.pelvalin.vv.expansion.click
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.ui.widget.ShopStyleView
import com.pelvalin.vv.utils.AppUtils
import com.pelvalin.vv.utils.UtilsBigDecimal

import kotlinx.android.synthetic.main.dialog_add_to_bag.*

import org.cchao.imagepreviewlib.ImagePreviewBuilder

class AddToBagDialog : BaseV4DialogFragment(), View.OnClickListener , ShopStyleView.OnSelectCallBack{

    /**
     * Product being edited, set by show() before the fragment is added; initView skips style setup
     * while it is null, and the add-button branch of onClick unwraps it with !!.
     */
    private var data: ProductDetailBean? = null

    /**
     * Assigned in onAttach before super runs; later cast to FragmentActivity or AppCompatActivity,
     * so the host must be one of those.
     */
    lateinit var mContext: Context
    /**
     * Holds one of the TYPE_ constants and only decides the button text in
     * changeEnableBuyButtonText; defaults to the product detail entry.
     */
    private var type = 1//入口类型

    @BindView(R.id.ib_close)
    lateinit var closeBt: ImageButton

    @BindView(R.id.bt_add_to_bag)
    lateinit var addToBag: Button
    @BindView(R.id.iv_product_icon)
    lateinit var ivProductIcon: ImageView
    private var mOnSelectCallBack: OnSelectCallBack? = null
    /**
     * Reset to false by show() so that the first changeOther after showing only arms it, and later
     * calls forward to refreshStyle.
     */
    private var needRefresh = false//是否刷新样式

    override fun onStart() {
        super.onStart()
        dialog.run {
            val dialogWindow = window
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The attributes are changed on this copy and assigned back to the window further
            // down, which is what makes gravity and dim amount take effect.
            val lp = dialogWindow!!.attributes
            lp.gravity = Gravity.BOTTOM
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)); // 去掉Dialog默认的padding

            lp.dimAmount = 0.3f // 黑暗度
            dialogWindow.attributes = lp
                if(dialog!= null ){
                    //如果dialog不为null，则为dialog设置宽高
                    dialogWindow.setLayout(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
                }

        }
    }

    /**
     * Context is stored first so it is ready for initLayout, which inflates with it during
     * onCreateView.
     */
    override fun onAttach(context: Context) {
        mContext = context
        super.onAttach(context)
    }

    companion object {
        const val TYPE_PRODUCT_DETAIL = 1//商品详情入口
        const val TYPE_BAG = 2 //购物车入口
        const val TYPE_FAVORITE = 3  //我的收藏入口
        const val TYPE_PRODUCT_LIST = 4  //商品列表入口
        private val TAG = "AddToBagDialog"
        /**
         * Takes no arguments; the product and entry type are supplied later through show().
         */
        fun newInstance(): AddToBagDialog {
            return AddToBagDialog()
        }
    }

    @BindView(R.id.ssv_style_model)
    lateinit var ssv_style_model: ShopStyleView

    @BindView(R.id.cl_container)
    lateinit var cl_container: ConstraintLayout
    @BindView(R.id.shop_detail_price)
    lateinit var shopDetailPrice: TextView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The no-title feature has to be requested before the dialog's content is set, so it is
        // done here, before the view is returned.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)//设置没有任何对话框标题栏
        val view = initLayout()
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog.run {
            val dialogWindow = window
            val lp = dialogWindow.attributes;
            lp.windowAnimations = R.style.Pop_Bottom_Style
        }
        // Runs after ButterKnife binding and after the fragment view exists, because initEvent
        // reaches ib_close and fl_parent through synthetic lookups on that view.
        initView()
        initEvent()
        initData()
    }

    private fun initView(){
        data?.let {
            ssv_style_model.visibility = View.VISIBLE
            ssv_style_model.setOnSelectCallBack(this@AddToBagDialog)
            ssv_style_model.setData(mContext as FragmentActivity,it)

        }
    }
    //根据不同的入口，设置文案
    private fun changeEnableBuyButtonText() {
        // Every entry except TYPE_BAG shows the add-to-bag text; any other type value leaves the
        // current text unchanged.
        when (type) {
            TYPE_PRODUCT_DETAIL -> {
             addToBag.setText(mContext.resources.getString(R.string.add_to_bag))
            }
            TYPE_BAG -> {
                addToBag.setText(mContext.resources.getString(R.string.done))
            }
            TYPE_FAVORITE -> {
                addToBag.setText(mContext.resources.getString(R.string.add_to_bag))
            }
            TYPE_PRODUCT_LIST -> {
                addToBag.setText(mContext.resources.getString(R.string.add_to_bag))
            }
        }
    }
    private fun initLayout(): View {
        return  View.inflate(mContext, R.layout.dialog_add_to_bag, null)
    }
    private fun initEvent(){
        ib_close.setOnClickListener(this)
        fl_parent.setOnClickListener(this)
        addToBag.click(this)
        cl_container.setOnClickListener(this)
        ivProductIcon.setOnClickListener(this)
    }

    /**
     * A context that is not a FragmentActivity, or a dialog that is already added, makes this a
     * no-op apart from storing data and type. executePendingTransactions applies the add at once
     * instead of waiting for the next frame.
     */
    fun show(context: Context, data: ProductDetailBean, type: Int) {
        this.data = data
        this.type = type
        needRefresh = false
        val activity = context as? FragmentActivity
        if (activity != null && !isAdded) {
            show(activity.supportFragmentManager, TAG)
            activity.supportFragmentManager.executePendingTransactions()
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_add_to_bag ->
                mOnSelectCallBack?.addToBagCallBack(data!!, v.tag.toString().toInt() == 1)
            // Taps on the outer frame, the close button or the container all close the dialog.
            R.id.fl_parent,
            R.id.ib_close -> dismiss()
            R.id.cl_container -> dismiss()
            R.id.iv_product_icon -> {
                data?.let {
                    // Previews only the current small image, which changeBanners sets from the
                    // first banner.
                    ImagePreviewBuilder.from(mContext as AppCompatActivity)
                            .setInitPosition(0)
                            .setImageUrlArray(arrayListOf(it.curSmallImage))
                            .setPairView(v)
                            .startActivity();
                }
            }

        }

    }

    fun setBottomBtnEnable(stock: Int) {

        // A stock of zero or less disables the button.
        addToBag.isEnabled = (stock > 0)
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)

    }
    override fun dismiss() {
        // The close event is pushed only when dismiss() on this fragment is called.
        Analytics.event.push(EventData.eventType.GOODS_CLOSE_BUY)
        super.dismiss()
    }

    /**
     * 改变价格数据
     */
    override fun changePrice(data: ProductDetailBean) {

            // The second item of the pair is the unit price for the selected SKU. getTotalPrice
            // combines it with the product, and the result is formatted using the product's
            // currency rules and decimal setting.
            var styleUnitPrice = ssv_style_model.isSaleskuSelect(data).second
            shopDetailPrice.text =
                    AppUtils.getConversionPrice(ssv_style_model.getTotalPrice(styleUnitPrice, data), data.currencyFormatRules, data.priceDecimlRz)

            // isSales, set by showSkuStyle, picks red text for 1 and the default color otherwise.
            shopDetailPrice.setTextColor(resources.getColor(when(data.isSales){
                1 -> {
                    R.color.text_red_Color_d
                }
                else -> R.color.text_default_Color
            }))
    }

    /**
     * 显示促销样式
     */
    override fun showSkuStyle(data: ProductDetailBean, isSales: Boolean) {
        // Only records the flag on the bean; changePrice reads it when it picks the price color.
        if(isSales){
            data.isSales = 1
        }else{
            data.isSales = 0
        }
    }

    /**
     *设置购物车按钮状态
     */
    override fun changeBuyBtEnabled(bool: Boolean) {
        // In the chicseven flavor the button stays clickable and switches to an arrival-notice
        // style with tag 2 when out of stock. Other flavors just disable it and set no tag.
        when (BuildConfig.FLAVOR) {
            "chicseven" -> {
                if (bool) {
                    bt_add_to_bag.background = resources.getDrawable(R.drawable.button_selector)
                    bt_add_to_bag.tag = 1
                    changeEnableBuyButtonText()
                } else {
                    bt_add_to_bag.background = resources.getDrawable(R.drawable.arrival_notice_bg)
                    bt_add_to_bag.tag = 2
                    bt_add_to_bag.text = getString(R.string.arrival_notice)
                }
            }
            else -> {
                changeEnableBuyButtonText()
                bt_add_to_bag.isEnabled = bool
            }

        }
    }


    /**
     * 显示选中商品对应的滑动banner
     */
    override fun changeBanners(data: ProductDetailBean, banners: List<String>) {
        // 轮播图处理
        val params: ViewGroup.LayoutParams = ivProductIcon.layoutParams
        // A value of 0 gives a square image. Otherwise the width is scaled by 330/446 of the
        // height, so a height of 446 gives a width of 330.
        if (data.isRectangle === 0) {
            params.width = params.height
        } else {
            params.width = (UtilsBigDecimal.div(params.height.toDouble(), 446.0) * 330).toInt()
        }
        ivProductIcon.setLayoutParams(params)
        // The first banner becomes curSmallImage, which the image preview in onClick reads.
        if (banners != null && banners.size > 0) { // 规格获取
            data.curSmallImage = banners[0]
            Glide.with(mContext as FragmentActivity)
                    .load(banners[0])
                    .apply(RequestOptions())
                    .into(ivProductIcon)

        }
    }

    override fun changeDeliveryUI(type: Int, minTime: Int, maxTime: Int) {

    }

    override fun changeOther(data: ProductDetailBean) {
        //库存提醒 -- 库存大于5不显示提醒
        tv_stock_tip.text = String.format(resources.getString(R.string.only_1_left),data.curMaxStock)
        // A stock of 5 shows the tip and 6 hides it; INVISIBLE keeps its layout space.
        tv_stock_tip.visibility = if (data.curMaxStock > 5) View.INVISIBLE else View.VISIBLE
        // The first call after show() only sets the flag, so the initial style setup does not
        // trigger refreshStyle. Later selections do.
        if (needRefresh) mOnSelectCallBack?.refreshStyle(data) else needRefresh = true
    }

    override fun showSizeAtip(maxStock: Int) {

    }

    override fun showSizeBtip(maxStock: Int) {

    }

    /**
     * 加入购物车及刷新样式的回调
     */
    interface OnSelectCallBack {
        /**
         * hasGoods comes from the add button's tag, as read in onClick.
         */
        fun addToBagCallBack(data: ProductDetailBean, hasGoods: Boolean)
        fun refreshStyle(data: ProductDetailBean)
    }
    fun setOnSelectCallBack(confirmCallBack: OnSelectCallBack) {
        mOnSelectCallBack = confirmCallBack
    }

    fun getstyleId():MutableMap<String,String>{
        // Delegates to the bound style view, so it must be called only after the view has been
        // created.
        return ssv_style_model.getstyleId()
    }


    private fun initData() {

    }

}
