/*
 * Declares field injection for the listed activities as a Dagger subcomponent of ApiComponent,
 * created through its plus(ActivityModule) operator. Its graph holds the parent's singleton
 * bindings plus the Activity that ActivityModule binds. An activity gets its injected fields only
 * after it calls the inject overload for its own class, and a new activity needs a new overload
 * here before it can be injected.
 */
package com.pelvalin.vv.di.component

import com.pelvalin.vv.ui.activity.BigImageActivity
import com.pelvalin.vv.ui.activity.BindEmailActivity
import com.pelvalin.vv.ui.activity.CancelOrderActivity
import com.pelvalin.vv.ui.activity.ChangePassActivity
import com.pelvalin.vv.ui.activity.CouDanProductListActivity
import com.pelvalin.vv.ui.activity.CouponsActivity
import com.pelvalin.vv.ui.activity.CreditPayActivity
import com.pelvalin.vv.ui.activity.GooglePaymentActivity
import com.pelvalin.vv.ui.activity.LoginRegisterActivity
import com.pelvalin.vv.ui.activity.MultOrderDetailActivity
import com.pelvalin.vv.ui.activity.MyAddressActivity
import com.pelvalin.vv.ui.activity.OrderCouponsActivity
import com.pelvalin.vv.ui.activity.OrderDetailActivity
import com.pelvalin.vv.ui.activity.OrderListActivity
import com.pelvalin.vv.ui.activity.PaymentSuccessActivity
import com.pelvalin.vv.ui.activity.PlaceOrderActivity
import com.pelvalin.vv.ui.activity.ProductDetailActivity
import com.pelvalin.vv.ui.activity.ProductReviewsActivity
import com.pelvalin.vv.ui.activity.SearchActivity
import com.pelvalin.vv.ui.activity.SelectCountryActivity
import com.pelvalin.vv.ui.activity.SelectLanguageActivity
import com.pelvalin.vv.ui.activity.SettingActivity
import com.pelvalin.vv.ui.activity.ShippingAddressActivity
import com.pelvalin.vv.ui.activity.StyleGalleryListActivity
import com.pelvalin.vv.ui.activity.TrackingActivity
import com.pelvalin.vv.ui.activity.UploadActivity

import dagger.Subcomponent

/**
 * No builder is declared for this subcomponent, so it can only be created from ApiComponent by
 * passing an ActivityModule instance.
 */
@Subcomponent(modules = arrayOf(ActivityModule::class))
interface ActivityComponent {
    fun inject(activity: LoginRegisterActivity)

    fun inject(activity: SettingActivity)

    fun inject(activity: BindEmailActivity)

    fun inject(activity: ChangePassActivity)

    fun inject(activity: TrackingActivity)

    fun inject(activity: OrderDetailActivity)

    fun inject(activity: OrderListActivity)

    fun inject(activity: ShippingAddressActivity)

    fun inject(activity: CouponsActivity)

    fun inject(activity: PaymentSuccessActivity)

    fun inject(activity: SearchActivity)

    fun inject(activity: MyAddressActivity)

    fun inject(activity: CreditPayActivity)

    fun inject(activity: StyleGalleryListActivity)

    fun inject(activity: CancelOrderActivity)

    fun inject(activity: SelectCountryActivity)

    fun inject(activity: GooglePaymentActivity)

    fun inject(activity: SelectLanguageActivity)

    fun inject(activity: MultOrderDetailActivity)

    fun inject(activity: PlaceOrderActivity)

    fun inject(activity: CouDanProductListActivity)

    fun inject(activity: OrderCouponsActivity)

    fun inject(activity: ProductReviewsActivity)

    fun inject(activity: ProductDetailActivity)

    fun inject(activity: UploadActivity)

    fun inject(activity: BigImageActivity)
}
