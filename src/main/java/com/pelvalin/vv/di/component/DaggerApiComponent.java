/*
 * Connects the app's screens to their presenters and data models. The application gets a reference
 * to this component. Two subcomponents build a presenter, set its model fields to newly
 * constructed model objects, and store the finished presenter in the activity or fragment passed
 * to an inject call. Every route runs in the same order: a factory or constructor makes the
 * presenter, a presenter-level helper fills its models, and only then is the presenter written
 * into the view. The component and both subcomponents hold no fields, so nothing is cached and
 * each inject call produces its own presenters and models. Modules handed to the builder or to the
 * plus methods are not stored, so none of their contents reaches the objects built here.
 */
package com.pelvalin.vv.di.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.pelvalin.vv.VVApplication;
import com.pelvalin.vv.VVApplication_MembersInjector;
import com.pelvalin.vv.di.module.ApiModule;
import com.pelvalin.vv.di.module.AppModule;
import com.pelvalin.vv.mvp.model.AddFavoritesModel;
import com.pelvalin.vv.mvp.model.AddToBagModel;
import com.pelvalin.vv.mvp.model.CancelFavoritesModel;
import com.pelvalin.vv.mvp.model.CartBannerModel;
import com.pelvalin.vv.mvp.model.CartDataModel;
import com.pelvalin.vv.mvp.model.CategoryDataModel;
import com.pelvalin.vv.mvp.model.ChangePassModel;
import com.pelvalin.vv.mvp.model.CheckCouponModel;
import com.pelvalin.vv.mvp.model.CommitOrderModel;
import com.pelvalin.vv.mvp.model.CouponsModel;
import com.pelvalin.vv.mvp.model.CreditPayModel;
import com.pelvalin.vv.mvp.model.CreditPayResultModel;
import com.pelvalin.vv.mvp.model.DeleteCartItemModel;
import com.pelvalin.vv.mvp.model.FunctionUrlModel;
import com.pelvalin.vv.mvp.model.GetAddressDataModel;
import com.pelvalin.vv.mvp.model.GetBestSellModel;
import com.pelvalin.vv.mvp.model.GetBuyAgainModel;
import com.pelvalin.vv.mvp.model.GetCartBestSellModel;
import com.pelvalin.vv.mvp.model.GetCheckOutComModel;
import com.pelvalin.vv.mvp.model.GetCheckOutDataModel;
import com.pelvalin.vv.mvp.model.GetDefaultSearchModel;
import com.pelvalin.vv.mvp.model.GetHotSearchModel;
import com.pelvalin.vv.mvp.model.GetPopBannerModel;
import com.pelvalin.vv.mvp.model.GetProductCommonModel;
import com.pelvalin.vv.mvp.model.GetProductDetailDataModel;
import com.pelvalin.vv.mvp.model.GetProductRecentDataModel;
import com.pelvalin.vv.mvp.model.GetProductRelatedDataModel;
import com.pelvalin.vv.mvp.model.GetProductReviewDataModel;
import com.pelvalin.vv.mvp.model.GetProductShareDataModel;
import com.pelvalin.vv.mvp.model.GetProductStyleDataModel;
import com.pelvalin.vv.mvp.model.GetSearchDataModel;
import com.pelvalin.vv.mvp.model.GetSideBarDataModel;
import com.pelvalin.vv.mvp.model.GetVerifyTokenModel;
import com.pelvalin.vv.mvp.model.GetWhatsNewListModel;
import com.pelvalin.vv.mvp.model.InitUserPreOrderSnModel;
import com.pelvalin.vv.mvp.model.IsFavoritedDataModel;
import com.pelvalin.vv.mvp.model.LoginOutModel;
import com.pelvalin.vv.mvp.model.LoginWithPassModel;
import com.pelvalin.vv.mvp.model.OrderDetailModel;
import com.pelvalin.vv.mvp.model.OrderListModel;
import com.pelvalin.vv.mvp.model.RegisterModel;
import com.pelvalin.vv.mvp.model.SaveAllModel;
import com.pelvalin.vv.mvp.model.ShippingAddressModel;
import com.pelvalin.vv.mvp.model.TicketListModel;
import com.pelvalin.vv.mvp.model.UpdateAddressDataModel;
import com.pelvalin.vv.mvp.model.UpdateCartItemCountModel;
import com.pelvalin.vv.mvp.model.UserInfoBeanModel;
import com.pelvalin.vv.mvp.presenter.AccountFragmentPresenter;
import com.pelvalin.vv.mvp.presenter.BagFragmentPresenter;
import com.pelvalin.vv.mvp.presenter.BagFragmentPresenter_Factory;
import com.pelvalin.vv.mvp.presenter.BagFragmentPresenter_MembersInjector;
import com.pelvalin.vv.mvp.presenter.BestSellingFragmentPresenter;
import com.pelvalin.vv.mvp.presenter.BestSellingFragmentPresenter_Factory;
import com.pelvalin.vv.mvp.presenter.BestSellingFragmentPresenter_MembersInjector;
import com.pelvalin.vv.mvp.presenter.BigImageActivityPresenter;
import com.pelvalin.vv.mvp.presenter.BindEmailActivityPresenter;
import com.pelvalin.vv.mvp.presenter.BindEmailActivityPresenter_Factory;
import com.pelvalin.vv.mvp.presenter.BindEmailActivityPresenter_MembersInjector;
import com.pelvalin.vv.mvp.presenter.CancelOrderPresenter;
import com.pelvalin.vv.mvp.presenter.CategoryFragmentPresenter;
import com.pelvalin.vv.mvp.presenter.CategoryFragmentPresenter_Factory;
import com.pelvalin.vv.mvp.presenter.CategoryFragmentPresenter_MembersInjector;
import com.pelvalin.vv.mvp.presenter.ChangePassActivityPresenter;
import com.pelvalin.vv.mvp.presenter.ChangePassActivityPresenter_Factory;
import com.pelvalin.vv.mvp.presenter.ChangePassActivityPresenter_MembersInjector;
import com.pelvalin.vv.mvp.presenter.CouDanProductListPresenter;
import com.pelvalin.vv.mvp.presenter.CouponsPresenter;
import com.pelvalin.vv.mvp.presenter.CouponsPresenter_Factory;
import com.pelvalin.vv.mvp.presenter.CouponsPresenter_MembersInjector;
import com.pelvalin.vv.mvp.presenter.CreditPayActivityPresenter;
import com.pelvalin.vv.mvp.presenter.CreditPayActivityPresenter_Factory;
import com.pelvalin.vv.mvp.presenter.CreditPayActivityPresenter_MembersInjector;
import com.pelvalin.vv.mvp.presenter.FavoriteListFragmentPresenter;
import com.pelvalin.vv.mvp.presenter.GooglePaymentActivityPresenter;
import com.pelvalin.vv.mvp.presenter.GooglePaymentActivityPresenter_Factory;
import com.pelvalin.vv.mvp.presenter.GooglePaymentActivityPresenter_MembersInjector;
import com.pelvalin.vv.mvp.presenter.HomeFragmentPresenter;
import com.pelvalin.vv.mvp.presenter.HomeFragmentPresenter_Factory;
import com.pelvalin.vv.mvp.presenter.HomeFragmentPresenter_MembersInjector;
import com.pelvalin.vv.mvp.presenter.LoginRegisterActivityPresenter;
import com.pelvalin.vv.mvp.presenter.LoginRegisterActivityPresenter_Factory;
import com.pelvalin.vv.mvp.presenter.LoginRegisterActivityPresenter_MembersInjector;
import com.pelvalin.vv.mvp.presenter.MessageFragmentPresenter;
import com.pelvalin.vv.mvp.presenter.MyAddressActivityPresenter;
import com.pelvalin.vv.mvp.presenter.MyAddressActivityPresenter_Factory;
import com.pelvalin.vv.mvp.presenter.MyAddressActivityPresenter_MembersInjector;
import com.pelvalin.vv.mvp.presenter.OrderDetailActivityPresenter;
import com.pelvalin.vv.mvp.presenter.OrderDetailActivityPresenter_Factory;
import com.pelvalin.vv.mvp.presenter.OrderDetailActivityPresenter_MembersInjector;
import com.pelvalin.vv.mvp.presenter.OrderListActivityPresenter;
import com.pelvalin.vv.mvp.presenter.OrderListActivityPresenter_Factory;
import com.pelvalin.vv.mvp.presenter.OrderListActivityPresenter_MembersInjector;
import com.pelvalin.vv.mvp.presenter.PaymentSuccessActivityPresenter;
import com.pelvalin.vv.mvp.presenter.PaymentSuccessActivityPresenter_Factory;
import com.pelvalin.vv.mvp.presenter.PaymentSuccessActivityPresenter_MembersInjector;
import com.pelvalin.vv.mvp.presenter.PlaceOrderActivityPresenter;
import com.pelvalin.vv.mvp.presenter.PlaceOrderActivityPresenter_Factory;
import com.pelvalin.vv.mvp.presenter.PlaceOrderActivityPresenter_MembersInjector;
import com.pelvalin.vv.mvp.presenter.ProductActivityPresenter;
import com.pelvalin.vv.mvp.presenter.ProductActivityPresenter_Factory;
import com.pelvalin.vv.mvp.presenter.ProductActivityPresenter_MembersInjector;
import com.pelvalin.vv.mvp.presenter.ProductListFragmentPresenter;
import com.pelvalin.vv.mvp.presenter.ProductListFragmentPresenterV1;
import com.pelvalin.vv.mvp.presenter.ProductListFragmentPresenter_Factory;
import com.pelvalin.vv.mvp.presenter.ProductListFragmentPresenter_MembersInjector;
import com.pelvalin.vv.mvp.presenter.ProductReviewsPresenter;
import com.pelvalin.vv.mvp.presenter.ProductReviewsPresenter_Factory;
import com.pelvalin.vv.mvp.presenter.ProductReviewsPresenter_MembersInjector;
import com.pelvalin.vv.mvp.presenter.RecentHistoryFragmentPresenter;
import com.pelvalin.vv.mvp.presenter.RecentHistoryFragmentPresenter_Factory;
import com.pelvalin.vv.mvp.presenter.RecentHistoryFragmentPresenter_MembersInjector;
import com.pelvalin.vv.mvp.presenter.ReturnListPresenter;
import com.pelvalin.vv.mvp.presenter.SearchActivityPresenter;
import com.pelvalin.vv.mvp.presenter.SearchActivityPresenter_Factory;
import com.pelvalin.vv.mvp.presenter.SearchActivityPresenter_MembersInjector;
import com.pelvalin.vv.mvp.presenter.SelectCountryActivityPresenter;
import com.pelvalin.vv.mvp.presenter.SelectLanguageActivityPresenter;
import com.pelvalin.vv.mvp.presenter.SettingActivityPresenter;
import com.pelvalin.vv.mvp.presenter.SettingActivityPresenter_Factory;
import com.pelvalin.vv.mvp.presenter.SettingActivityPresenter_MembersInjector;
import com.pelvalin.vv.mvp.presenter.ShippingAddressPresenter;
import com.pelvalin.vv.mvp.presenter.ShippingAddressPresenter_Factory;
import com.pelvalin.vv.mvp.presenter.ShippingAddressPresenter_MembersInjector;
import com.pelvalin.vv.mvp.presenter.StyleGalleryListPresenter;
import com.pelvalin.vv.mvp.presenter.StyleGalleryTabPresenter;
import com.pelvalin.vv.mvp.presenter.TicketListPresenter;
import com.pelvalin.vv.mvp.presenter.TicketListPresenter_Factory;
import com.pelvalin.vv.mvp.presenter.TicketListPresenter_MembersInjector;
import com.pelvalin.vv.mvp.presenter.TrackActivityPresenter;
import com.pelvalin.vv.mvp.presenter.UploadPresenter;
import com.pelvalin.vv.ui.activity.BigImageActivity;
import com.pelvalin.vv.ui.activity.BigImageActivity_MembersInjector;
import com.pelvalin.vv.ui.activity.BindEmailActivity;
import com.pelvalin.vv.ui.activity.BindEmailActivity_MembersInjector;
import com.pelvalin.vv.ui.activity.CancelOrderActivity;
import com.pelvalin.vv.ui.activity.CancelOrderActivity_MembersInjector;
import com.pelvalin.vv.ui.activity.ChangePassActivity;
import com.pelvalin.vv.ui.activity.ChangePassActivity_MembersInjector;
import com.pelvalin.vv.ui.activity.CouDanProductListActivity;
import com.pelvalin.vv.ui.activity.CouDanProductListActivity_MembersInjector;
import com.pelvalin.vv.ui.activity.CouponsActivity;
import com.pelvalin.vv.ui.activity.CouponsActivity_MembersInjector;
import com.pelvalin.vv.ui.activity.CreditPayActivity;
import com.pelvalin.vv.ui.activity.CreditPayActivity_MembersInjector;
import com.pelvalin.vv.ui.activity.GooglePaymentActivity;
import com.pelvalin.vv.ui.activity.GooglePaymentActivity_MembersInjector;
import com.pelvalin.vv.ui.activity.LoginRegisterActivity;
import com.pelvalin.vv.ui.activity.LoginRegisterActivity_MembersInjector;
import com.pelvalin.vv.ui.activity.MultOrderDetailActivity;
import com.pelvalin.vv.ui.activity.MultOrderDetailActivity_MembersInjector;
import com.pelvalin.vv.ui.activity.MyAddressActivity;
import com.pelvalin.vv.ui.activity.MyAddressActivity_MembersInjector;
import com.pelvalin.vv.ui.activity.OrderCouponsActivity;
import com.pelvalin.vv.ui.activity.OrderCouponsActivity_MembersInjector;
import com.pelvalin.vv.ui.activity.OrderDetailActivity;
import com.pelvalin.vv.ui.activity.OrderDetailActivity_MembersInjector;
import com.pelvalin.vv.ui.activity.OrderListActivity;
import com.pelvalin.vv.ui.activity.PaymentSuccessActivity;
import com.pelvalin.vv.ui.activity.PaymentSuccessActivity_MembersInjector;
import com.pelvalin.vv.ui.activity.PlaceOrderActivity;
import com.pelvalin.vv.ui.activity.PlaceOrderActivity_MembersInjector;
import com.pelvalin.vv.ui.activity.ProductDetailActivity;
import com.pelvalin.vv.ui.activity.ProductDetailActivity_MembersInjector;
import com.pelvalin.vv.ui.activity.ProductReviewsActivity;
import com.pelvalin.vv.ui.activity.ProductReviewsActivity_MembersInjector;
import com.pelvalin.vv.ui.activity.SearchActivity;
import com.pelvalin.vv.ui.activity.SearchActivity_MembersInjector;
import com.pelvalin.vv.ui.activity.SelectCountryActivity;
import com.pelvalin.vv.ui.activity.SelectCountryActivity_MembersInjector;
import com.pelvalin.vv.ui.activity.SelectLanguageActivity;
import com.pelvalin.vv.ui.activity.SelectLanguageActivity_MembersInjector;
import com.pelvalin.vv.ui.activity.SettingActivity;
import com.pelvalin.vv.ui.activity.SettingActivity_MembersInjector;
import com.pelvalin.vv.ui.activity.ShippingAddressActivity;
import com.pelvalin.vv.ui.activity.ShippingAddressActivity_MembersInjector;
import com.pelvalin.vv.ui.activity.StyleGalleryListActivity;
import com.pelvalin.vv.ui.activity.StyleGalleryListActivity_MembersInjector;
import com.pelvalin.vv.ui.activity.TrackingActivity;
import com.pelvalin.vv.ui.activity.TrackingActivity_MembersInjector;
import com.pelvalin.vv.ui.activity.UploadActivity;
import com.pelvalin.vv.ui.activity.UploadActivity_MembersInjector;
import com.pelvalin.vv.ui.fragment.AccountFragment;
import com.pelvalin.vv.ui.fragment.AccountFragment_MembersInjector;
import com.pelvalin.vv.ui.fragment.BagFragment;
import com.pelvalin.vv.ui.fragment.BagFragment_MembersInjector;
import com.pelvalin.vv.ui.fragment.BestSellingFragment;
import com.pelvalin.vv.ui.fragment.BestSellingFragment_MembersInjector;
import com.pelvalin.vv.ui.fragment.CategoryFragment;
import com.pelvalin.vv.ui.fragment.CategoryFragment_MembersInjector;
import com.pelvalin.vv.ui.fragment.CommonOrderListFragment;
import com.pelvalin.vv.ui.fragment.CommonOrderListFragment_MembersInjector;
import com.pelvalin.vv.ui.fragment.FavoriteListFragment;
import com.pelvalin.vv.ui.fragment.FavoriteListFragment_MembersInjector;
import com.pelvalin.vv.ui.fragment.HomeNativeFragment;
import com.pelvalin.vv.ui.fragment.HomeNativeFragment_MembersInjector;
import com.pelvalin.vv.ui.fragment.MessageFragment;
import com.pelvalin.vv.ui.fragment.MessageFragment_MembersInjector;
import com.pelvalin.vv.ui.fragment.ProductListFragment;
import com.pelvalin.vv.ui.fragment.ProductListFragmentV1;
import com.pelvalin.vv.ui.fragment.ProductListFragmentV1_MembersInjector;
import com.pelvalin.vv.ui.fragment.ProductListFragment_MembersInjector;
import com.pelvalin.vv.ui.fragment.RecentHistoryFragment;
import com.pelvalin.vv.ui.fragment.RecentHistoryFragment_MembersInjector;
import com.pelvalin.vv.ui.fragment.ReturnListFragment;
import com.pelvalin.vv.ui.fragment.ReturnListFragment_MembersInjector;
import com.pelvalin.vv.ui.fragment.StyleGalleryListFragment;
import com.pelvalin.vv.ui.fragment.StyleGalleryListFragment_MembersInjector;
import com.pelvalin.vv.ui.fragment.TicketListFragment;
import com.pelvalin.vv.ui.fragment.TicketListFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Top-level implementation of ApiComponent. It has no fields, so one instance can serve any number
 * of plus and inject calls, in any order and from any caller, without results depending on earlier
 * calls.
 */
public final class DaggerApiComponent implements ApiComponent {
  /**
   * Nothing is read from the builder, so whatever its setters were given has no effect on what
   * this component produces. Because the constructor is private, instances come only from
   * builder().build() or create().
   */
  private DaggerApiComponent(Builder builder) {

  }

  /**
   * Returns a new Builder on each call. The builder keeps no state, so it can be used for several
   * build() calls, and each call yields an independent component.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same result as builder().build(). Both routes give a component with identical behaviour,
   * because no module configuration is held either way.
   */
  public static ApiComponent create() {
    return new Builder().build();
  }

  /**
   * Forwards to the private helper, which stores this component in the application. After the
   * call, the same component object that received the call is reachable from the application
   * instance.
   */
  @Override
  public void inject(VVApplication application) {
    injectVVApplication(application);
  }

  @CanIgnoreReturnValue
  private VVApplication injectVVApplication(VVApplication instance) {
    VVApplication_MembersInjector.injectApiComponent(instance, DaggerApiComponent.this);
    return instance;
  }

  /**
   * Each call builds a new ActivityComponentImpl. The module goes to its constructor and is
   * discarded there, so two calls with different modules give subcomponents that behave the same.
   * Neither subcomponent shares anything with another.
   */
  @Override
  public ActivityComponent plus(ActivityModule activityModule) {
    return new ActivityComponentImpl(activityModule);
  }

  /**
   * Same pattern as the activity overload. A new FragmentComponentImpl is made per call, and the
   * fragment module is accepted but not kept.
   */
  @Override
  public FragmentComponent plus(FragmentModule fragmentModule) {
    return new FragmentComponentImpl(fragmentModule);
  }

  /**
   * Collects optional modules before build(). It stores nothing, so the number and order of setter
   * calls do not change the resulting component, and skipping both setters is equivalent to
   * calling create().
   */
  public static final class Builder {
    private Builder() {
    }

    /**
     * Returns a fresh component on every call, so one builder can produce several components that
     * share no objects.
     */
    public ApiComponent build() {
      return new DaggerApiComponent(this);
    }

    /**
     * Deprecated, and the module is not used by this component. The argument is only null-checked:
     * null makes Preconditions.checkNotNull throw a NullPointerException, while any non-null
     * module is accepted and dropped. The method returns this so setter calls can be chained
     * before build().
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Same contract as appModule. It returns this for chaining, rejects null with a
     * NullPointerException, and otherwise ignores the argument, so nothing inside the ApiModule
     * instance reaches any presenter or model built here.
     */
    @Deprecated
    public Builder apiModule(ApiModule apiModule) {
      Preconditions.checkNotNull(apiModule);
      return this;
    }
  }

  /**
   * Activity-level subcomponent. As a non-static inner class, each instance is tied to the
   * DaggerApiComponent that created it, though none of its routes read anything from that outer
   * object. It holds no fields, so every presenter it installs is built during the inject call
   * that needs it.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    /**
     * The activity module is accepted and not kept, so its contents do not influence the wiring
     * below.
     */
    private ActivityComponentImpl(ActivityModule activityModule) {

    }

    /**
     * The public inject overloads are chosen by the argument's static type. An activity must
     * therefore be passed as its declared class for the matching presenter to be installed. Each
     * overload forwards to a private helper that does the wiring.
     */
    @Override
    public void inject(SearchActivity activity) {
      injectSearchActivity(activity);
    }

    @Override
    public void inject(LoginRegisterActivity activity) {
      injectLoginRegisterActivity(activity);
    }

    @Override
    public void inject(SettingActivity activity) {
      injectSettingActivity(activity);
    }

    @Override
    public void inject(SelectLanguageActivity activity) {
      injectSelectLanguageActivity(activity);
    }

    @Override
    public void inject(ChangePassActivity activity) {
      injectChangePassActivity(activity);
    }

    @Override
    public void inject(SelectCountryActivity activity) {
      injectSelectCountryActivity(activity);
    }

    @Override
    public void inject(BindEmailActivity activity) {
      injectBindEmailActivity(activity);
    }

    /**
     * ProductDetailActivity is wired with a ProductActivityPresenter. The presenter's type name
     * differs from the activity's, so look for the product presenter helpers when changing this
     * screen.
     */
    @Override
    public void inject(ProductDetailActivity activity) {
      injectProductDetailActivity(activity);
    }

    @Override
    public void inject(ProductReviewsActivity activity) {
      injectProductReviewsActivity(activity);
    }

    @Override
    public void inject(ShippingAddressActivity activity) {
      injectShippingAddressActivity(activity);
    }

    @Override
    public void inject(PlaceOrderActivity activity) {
      injectPlaceOrderActivity(activity);
    }

    @Override
    public void inject(MyAddressActivity activity) {
      injectMyAddressActivity(activity);
    }

    @Override
    public void inject(CreditPayActivity activity) {
      injectCreditPayActivity(activity);
    }

    @Override
    public void inject(CouponsActivity activity) {
      injectCouponsActivity(activity);
    }

    /**
     * OrderCouponsActivity goes through the same coupons presenter route as CouponsActivity.
     * Changing getCouponsPresenter affects both screens.
     */
    @Override
    public void inject(OrderCouponsActivity activity) {
      injectOrderCouponsActivity(activity);
    }

    @Override
    public void inject(OrderDetailActivity activity) {
      injectOrderDetailActivity(activity);
    }

    @Override
    public void inject(OrderListActivity activity) {
    }

    @Override
    public void inject(GooglePaymentActivity activity) {
      injectGooglePaymentActivity(activity);
    }

    @Override
    public void inject(PaymentSuccessActivity activity) {
      injectPaymentSuccessActivity(activity);
    }

    /**
     * MultOrderDetailActivity reuses the order-detail presenter route used by OrderDetailActivity,
     * so changes to that presenter's models affect both activities.
     */
    @Override
    public void inject(MultOrderDetailActivity activity) {
      injectMultOrderDetailActivity(activity);
    }

    @Override
    public void inject(CancelOrderActivity activity) {
      injectCancelOrderActivity(activity);
    }

    @Override
    public void inject(CouDanProductListActivity activity) {
      injectCouDanProductListActivity(activity);
    }

    @Override
    public void inject(TrackingActivity activity) {
      injectTrackingActivity(activity);
    }

    @Override
    public void inject(BigImageActivity activity) {
      injectBigImageActivity(activity);
    }

    @Override
    public void inject(UploadActivity activity) {
      injectUploadActivity(activity);
    }

    @Override
    public void inject(StyleGalleryListActivity activity) {
      injectStyleGalleryListActivity(activity);
    }

    /**
     * getSearchActivityPresenter finishes before the activity field is set. The activity therefore
     * never holds a presenter whose model fields are still unset.
     */
    @CanIgnoreReturnValue
    private SearchActivity injectSearchActivity(SearchActivity instance) {
      SearchActivity_MembersInjector.injectMSearchActivityPresenter(instance, getSearchActivityPresenter());
      return instance;
    }

    /**
     * Sets the two search models on a presenter the factory has just created. New model objects
     * are constructed on every call, so two SearchActivity instances never share a hot-search or
     * default-search model.
     */
    @CanIgnoreReturnValue
    private SearchActivityPresenter injectSearchActivityPresenter(
        SearchActivityPresenter instance) {
      SearchActivityPresenter_MembersInjector.injectMGetHotSearchModel(instance, new GetHotSearchModel());
      SearchActivityPresenter_MembersInjector.injectMGetDefaultSearchModel(instance, new GetDefaultSearchModel());
      return instance;
    }

    /**
     * The presenter is fully built by getLoginRegisterActivityPresenter before it is stored in the
     * activity's presenter field.
     */
    @CanIgnoreReturnValue
    private LoginRegisterActivity injectLoginRegisterActivity(LoginRegisterActivity instance) {
      LoginRegisterActivity_MembersInjector.injectMLoginRegisterActivityPresenter(instance, getLoginRegisterActivityPresenter());
      return instance;
    }

    /**
     * Supplies the password-login model and the registration model, each as a new instance. Each
     * setter targets its own field, so neither step depends on the other having run.
     */
    @CanIgnoreReturnValue
    private LoginRegisterActivityPresenter injectLoginRegisterActivityPresenter(
        LoginRegisterActivityPresenter instance) {
      LoginRegisterActivityPresenter_MembersInjector.injectMLoginWithPassModel(instance, new LoginWithPassModel());
      LoginRegisterActivityPresenter_MembersInjector.injectMRegisterModel(instance, new RegisterModel());
      return instance;
    }

    /**
     * The activity receives a presenter whose logout model is already in place.
     */
    @CanIgnoreReturnValue
    private SettingActivity injectSettingActivity(SettingActivity instance) {
      SettingActivity_MembersInjector.injectMSettingActivityPresenter(instance, getSettingActivityPresenter());
      return instance;
    }

    /**
     * Only the logout model is set on this presenter. Any other fields it has are left as its own
     * constructor made them.
     */
    @CanIgnoreReturnValue
    private SettingActivityPresenter injectSettingActivityPresenter(
        SettingActivityPresenter instance) {
      SettingActivityPresenter_MembersInjector.injectMLoginOutModel(instance, new LoginOutModel());
      return instance;
    }

    /**
     * SelectLanguageActivityPresenter is made with a plain constructor, and no members are set on
     * it here. This differs from the presenters obtained through a get...Presenter helper, which
     * also receive models.
     */
    @CanIgnoreReturnValue
    private SelectLanguageActivity injectSelectLanguageActivity(SelectLanguageActivity instance) {
      SelectLanguageActivity_MembersInjector.injectMSelectLanguageActivityPresenter(instance, new SelectLanguageActivityPresenter());
      return instance;
    }

    /**
     * The change-password presenter comes from its factory-plus-injection helper and is stored in
     * the activity field.
     */
    @CanIgnoreReturnValue
    private ChangePassActivity injectChangePassActivity(ChangePassActivity instance) {
      ChangePassActivity_MembersInjector.injectMChangePassActivityPresenter(instance, getChangePassActivityPresenter());
      return instance;
    }

    /**
     * Sets one new ChangePassModel per presenter, so each ChangePassActivity gets its own model
     * object.
     */
    @CanIgnoreReturnValue
    private ChangePassActivityPresenter injectChangePassActivityPresenter(
        ChangePassActivityPresenter instance) {
      ChangePassActivityPresenter_MembersInjector.injectMChangePassModel(instance, new ChangePassModel());
      return instance;
    }

    /**
     * Like the language screen, the country presenter is constructed directly and gets no members
     * injected by this component.
     */
    @CanIgnoreReturnValue
    private SelectCountryActivity injectSelectCountryActivity(SelectCountryActivity instance) {
      SelectCountryActivity_MembersInjector.injectMSelectCountryActivityPresenter(instance, new SelectCountryActivityPresenter());
      return instance;
    }

    /**
     * The bind-email screen receives a presenter built and wired by getBindEmailActivityPresenter.
     */
    @CanIgnoreReturnValue
    private BindEmailActivity injectBindEmailActivity(BindEmailActivity instance) {
      BindEmailActivity_MembersInjector.injectMBindEmailActivityPresenter(instance, getBindEmailActivityPresenter());
      return instance;
    }

    /**
     * Reuses the RegisterModel type, but as a new object, separate from the RegisterModel held by
     * LoginRegisterActivityPresenter. The two screens never share a registration model instance.
     */
    @CanIgnoreReturnValue
    private BindEmailActivityPresenter injectBindEmailActivityPresenter(
        BindEmailActivityPresenter instance) {
      BindEmailActivityPresenter_MembersInjector.injectMRegisterModel(instance, new RegisterModel());
      return instance;
    }

    /**
     * The product detail activity's presenter field gets a ProductActivityPresenter whose nine
     * model fields are filled before assignment.
     */
    @CanIgnoreReturnValue
    private ProductDetailActivity injectProductDetailActivity(ProductDetailActivity instance) {
      ProductDetailActivity_MembersInjector.injectMProductActivityPresenter(instance, getProductActivityPresenter());
      return instance;
    }

    /**
     * Nine models are set, each on its own field and each newly constructed. One
     * ProductDetailActivity inject call therefore creates one presenter and nine model objects,
     * and a second call creates another ten objects with nothing shared. The detail, recent,
     * review and favourite-related model types also appear in other presenters, always as separate
     * instances.
     */
    @CanIgnoreReturnValue
    private ProductActivityPresenter injectProductActivityPresenter(
        ProductActivityPresenter instance) {
      ProductActivityPresenter_MembersInjector.injectMGetproductDetailDataModel(instance, new GetProductDetailDataModel());
      ProductActivityPresenter_MembersInjector.injectMGetProductRelatedDataModel(instance, new GetProductRelatedDataModel());
      ProductActivityPresenter_MembersInjector.injectMGetProductReviewDataModel(instance, new GetProductReviewDataModel());
      ProductActivityPresenter_MembersInjector.injectMGetProductRecentDataModel(instance, new GetProductRecentDataModel());
      ProductActivityPresenter_MembersInjector.injectMGetProductShareDataModel(instance, new GetProductShareDataModel());
      ProductActivityPresenter_MembersInjector.injectMAddFavoritesModel(instance, new AddFavoritesModel());
      ProductActivityPresenter_MembersInjector.injectMAddToBagModel(instance, new AddToBagModel());
      ProductActivityPresenter_MembersInjector.injectMIsFavoritedDataModel(instance, new IsFavoritedDataModel());
      ProductActivityPresenter_MembersInjector.injectMCancelFavoritesModel(instance, new CancelFavoritesModel());
      return instance;
    }

    /**
     * The reviews activity gets a presenter created by its factory and given its review model
     * first.
     */
    @CanIgnoreReturnValue
    private ProductReviewsActivity injectProductReviewsActivity(ProductReviewsActivity instance) {
      ProductReviewsActivity_MembersInjector.injectMProductReviewsPresenter(instance, getProductReviewsPresenter());
      return instance;
    }

    /**
     * This GetProductReviewDataModel is a different object from the one placed in
     * ProductActivityPresenter. The reviews screen and the product screen never share a model
     * object.
     */
    @CanIgnoreReturnValue
    private ProductReviewsPresenter injectProductReviewsPresenter(
        ProductReviewsPresenter instance) {
      ProductReviewsPresenter_MembersInjector.injectMGetProductReviewDataModel(instance, new GetProductReviewDataModel());
      return instance;
    }

    /**
     * The shipping-address activity's presenter is complete, with its model set, when stored.
     */
    @CanIgnoreReturnValue
    private ShippingAddressActivity injectShippingAddressActivity(ShippingAddressActivity instance) {
      ShippingAddressActivity_MembersInjector.injectMShippingAddressPresenter(instance, getShippingAddressPresenter());
      return instance;
    }

    /**
     * One ShippingAddressModel is created per presenter. Nothing links it to the address models
     * used by MyAddressActivityPresenter or BagFragmentPresenter.
     */
    @CanIgnoreReturnValue
    private ShippingAddressPresenter injectShippingAddressPresenter(
        ShippingAddressPresenter instance) {
      ShippingAddressPresenter_MembersInjector.injectMShippingAddressModel(instance, new ShippingAddressModel());
      return instance;
    }

    /**
     * The order placement screen receives a presenter already holding its checkout, coupon and
     * commit models.
     */
    @CanIgnoreReturnValue
    private PlaceOrderActivity injectPlaceOrderActivity(PlaceOrderActivity instance) {
      PlaceOrderActivity_MembersInjector.injectMPlaceOrderActivityPresenter(instance, getPlaceOrderActivityPresenter());
      return instance;
    }

    /**
     * Sets three models: checkout data, coupon check and order commit. CheckCouponModel is also
     * given to CouponsPresenter, but each presenter constructs its own, so coupon checks on the
     * two screens go through different model objects.
     */
    @CanIgnoreReturnValue
    private PlaceOrderActivityPresenter injectPlaceOrderActivityPresenter(
        PlaceOrderActivityPresenter instance) {
      PlaceOrderActivityPresenter_MembersInjector.injectMGetCheckOutDataModel(instance, new GetCheckOutDataModel());
      PlaceOrderActivityPresenter_MembersInjector.injectMCheckCouponModel(instance, new CheckCouponModel());
      PlaceOrderActivityPresenter_MembersInjector.injectMCommitOrderModel(instance, new CommitOrderModel());
      return instance;
    }

    /**
     * The address-list activity is wired with a presenter from getMyAddressActivityPresenter.
     */
    @CanIgnoreReturnValue
    private MyAddressActivity injectMyAddressActivity(MyAddressActivity instance) {
      MyAddressActivity_MembersInjector.injectMMyAddressActivityPresenter(instance, getMyAddressActivityPresenter());
      return instance;
    }

    /**
     * Supplies both a reading and an updating address model. Both are fresh per presenter, so one
     * MyAddressActivity's models are separate from every other screen's.
     */
    @CanIgnoreReturnValue
    private MyAddressActivityPresenter injectMyAddressActivityPresenter(
        MyAddressActivityPresenter instance) {
      MyAddressActivityPresenter_MembersInjector.injectMGetAddressDataModel(instance, new GetAddressDataModel());
      MyAddressActivityPresenter_MembersInjector.injectMUpdateAddressDataModel(instance, new UpdateAddressDataModel());
      return instance;
    }

    /**
     * The credit payment activity receives a presenter whose pay and pay-result models are already
     * set.
     */
    @CanIgnoreReturnValue
    private CreditPayActivity injectCreditPayActivity(CreditPayActivity instance) {
      CreditPayActivity_MembersInjector.injectMCreditPayActivityPresenter(instance, getCreditPayActivityPresenter());
      return instance;
    }

    /**
     * The pay model and result model are separate objects set on separate fields.
     * GooglePaymentActivityPresenter receives its own CreditPayModel, not this one.
     */
    @CanIgnoreReturnValue
    private CreditPayActivityPresenter injectCreditPayActivityPresenter(
        CreditPayActivityPresenter instance) {
      CreditPayActivityPresenter_MembersInjector.injectMCreditPayModel(instance, new CreditPayModel());
      CreditPayActivityPresenter_MembersInjector.injectMCreditPayResultModel(instance, new CreditPayResultModel());
      return instance;
    }

    /**
     * CouponsActivity gets a CouponsPresenter built through getCouponsPresenter.
     */
    @CanIgnoreReturnValue
    private CouponsActivity injectCouponsActivity(CouponsActivity instance) {
      CouponsActivity_MembersInjector.injectMCouponsPresenter(instance, getCouponsPresenter());
      return instance;
    }

    /**
     * Sets the coupons list model and a coupon check model. The check model is a distinct instance
     * from the one inside PlaceOrderActivityPresenter.
     */
    @CanIgnoreReturnValue
    private CouponsPresenter injectCouponsPresenter(CouponsPresenter instance) {
      CouponsPresenter_MembersInjector.injectMCouponsModel(instance, new CouponsModel());
      CouponsPresenter_MembersInjector.injectMCheckCouponModel(instance, new CheckCouponModel());
      return instance;
    }

    /**
     * Uses the same helper as CouponsActivity, so both screens get a CouponsPresenter wired
     * identically. Each inject call still makes its own presenter with its own two models.
     */
    @CanIgnoreReturnValue
    private OrderCouponsActivity injectOrderCouponsActivity(OrderCouponsActivity instance) {
      OrderCouponsActivity_MembersInjector.injectMCouponsPresenter(instance, getCouponsPresenter());
      return instance;
    }

    /**
     * The order-detail presenter is created and given its models before this activity stores it.
     */
    @CanIgnoreReturnValue
    private OrderDetailActivity injectOrderDetailActivity(OrderDetailActivity instance) {
      OrderDetailActivity_MembersInjector.injectMOrderDetailActivityPresenter(instance, getOrderDetailActivityPresenter());
      return instance;
    }

    /**
     * The buy-again field receives a GetBuyAgainModel even though the setter's name leaves out the
     * Get prefix. Both models are new per presenter.
     */
    @CanIgnoreReturnValue
    private OrderDetailActivityPresenter injectOrderDetailActivityPresenter(
        OrderDetailActivityPresenter instance) {
      OrderDetailActivityPresenter_MembersInjector.injectMOrderDetailModel(instance, new OrderDetailModel());
      OrderDetailActivityPresenter_MembersInjector.injectMBuyAgainModel(instance, new GetBuyAgainModel());
      return instance;
    }

    /**
     * The Google payment activity is given a presenter from getGooglePaymentActivityPresenter with
     * its three models in place.
     */
    @CanIgnoreReturnValue
    private GooglePaymentActivity injectGooglePaymentActivity(GooglePaymentActivity instance) {
      GooglePaymentActivity_MembersInjector.injectMGooglePaymentActivityPresenter(instance, getGooglePaymentActivityPresenter());
      return instance;
    }

    /**
     * Sets checkout, credit pay and token verification models. The CreditPayModel here is a
     * separate instance from the one in CreditPayActivityPresenter, so the two payment screens do
     * not share it.
     */
    @CanIgnoreReturnValue
    private GooglePaymentActivityPresenter injectGooglePaymentActivityPresenter(
        GooglePaymentActivityPresenter instance) {
      GooglePaymentActivityPresenter_MembersInjector.injectMGetCheckOutComModel(instance, new GetCheckOutComModel());
      GooglePaymentActivityPresenter_MembersInjector.injectMCreditPayModel(instance, new CreditPayModel());
      GooglePaymentActivityPresenter_MembersInjector.injectMGetVerifyTokenModel(instance, new GetVerifyTokenModel());
      return instance;
    }

    /**
     * The payment success screen's presenter is fully wired before it is stored.
     */
    @CanIgnoreReturnValue
    private PaymentSuccessActivity injectPaymentSuccessActivity(PaymentSuccessActivity instance) {
      PaymentSuccessActivity_MembersInjector.injectMPaymentSuccessActivityPresenter(instance, getPaymentSuccessActivityPresenter());
      return instance;
    }

    /**
     * Only the cart best-sell model is set. BagFragmentPresenter receives a different
     * GetCartBestSellModel instance.
     */
    @CanIgnoreReturnValue
    private PaymentSuccessActivityPresenter injectPaymentSuccessActivityPresenter(
        PaymentSuccessActivityPresenter instance) {
      PaymentSuccessActivityPresenter_MembersInjector.injectMGetCartBestSellModel(instance, new GetCartBestSellModel());
      return instance;
    }

    /**
     * Reuses OrderDetailActivityPresenter through the same helper as OrderDetailActivity. Each
     * activity still gets a separate presenter with separate order-detail and buy-again models.
     */
    @CanIgnoreReturnValue
    private MultOrderDetailActivity injectMultOrderDetailActivity(MultOrderDetailActivity instance) {
      MultOrderDetailActivity_MembersInjector.injectMOrderDetailActivityPresenter(instance, getOrderDetailActivityPresenter());
      return instance;
    }

    /**
     * CancelOrderPresenter is constructed directly, and this component sets nothing on it.
     */
    @CanIgnoreReturnValue
    private CancelOrderActivity injectCancelOrderActivity(CancelOrderActivity instance) {
      CancelOrderActivity_MembersInjector.injectMCancelOrderPresenter(instance, new CancelOrderPresenter());
      return instance;
    }

    /**
     * CouDanProductListPresenter is made with its constructor and receives no injected members
     * here.
     */
    @CanIgnoreReturnValue
    private CouDanProductListActivity injectCouDanProductListActivity(
        CouDanProductListActivity instance) {
      CouDanProductListActivity_MembersInjector.injectMCouDanProductListPresenter(instance, new CouDanProductListPresenter());
      return instance;
    }

    /**
     * TrackActivityPresenter is constructed directly and stored without any model fields being set
     * by this component.
     */
    @CanIgnoreReturnValue
    private TrackingActivity injectTrackingActivity(TrackingActivity instance) {
      TrackingActivity_MembersInjector.injectMTrackActivityPresenter(instance, new TrackActivityPresenter());
      return instance;
    }

    /**
     * The setter name has no leading M, unlike most others in this class. It still just receives a
     * directly constructed BigImageActivityPresenter.
     */
    @CanIgnoreReturnValue
    private BigImageActivity injectBigImageActivity(BigImageActivity instance) {
      BigImageActivity_MembersInjector.injectBigImageActivityPresenter(instance, new BigImageActivityPresenter());
      return instance;
    }

    /**
     * UploadPresenter is constructed directly and gets no injected members.
     */
    @CanIgnoreReturnValue
    private UploadActivity injectUploadActivity(UploadActivity instance) {
      UploadActivity_MembersInjector.injectMUploadPresenter(instance, new UploadPresenter());
      return instance;
    }

    /**
     * The activity's gallery presenter field is given a StyleGalleryTabPresenter.
     * StyleGalleryListFragment below instead receives a StyleGalleryListPresenter.
     */
    @CanIgnoreReturnValue
    private StyleGalleryListActivity injectStyleGalleryListActivity(
        StyleGalleryListActivity instance) {
      StyleGalleryListActivity_MembersInjector.injectMStyleGalleryListPresenter(instance, new StyleGalleryTabPresenter());
      return instance;
    }

    /**
     * The factory creates the presenter, then the inject helper fills its models and returns the
     * same object. Chaining the two calls means callers only ever receive a fully wired presenter.
     * Nothing is cached, so each call returns a new presenter.
     */
    private SearchActivityPresenter getSearchActivityPresenter() {
      return injectSearchActivityPresenter(SearchActivityPresenter_Factory.newSearchActivityPresenter());
    }

    /**
     * Builds a new login/register presenter per call, with both models set before it is returned.
     */
    private LoginRegisterActivityPresenter getLoginRegisterActivityPresenter() {
      return injectLoginRegisterActivityPresenter(LoginRegisterActivityPresenter_Factory.newLoginRegisterActivityPresenter());
    }

    /**
     * Creates the settings presenter and sets its logout model before handing it back.
     */
    private SettingActivityPresenter getSettingActivityPresenter() {
      return injectSettingActivityPresenter(SettingActivityPresenter_Factory.newSettingActivityPresenter());
    }

    /**
     * One new change-password presenter, with its model, per call.
     */
    private ChangePassActivityPresenter getChangePassActivityPresenter() {
      return injectChangePassActivityPresenter(ChangePassActivityPresenter_Factory.newChangePassActivityPresenter());
    }

    /**
     * Factory-created bind-email presenter, given a fresh RegisterModel before return.
     */
    private BindEmailActivityPresenter getBindEmailActivityPresenter() {
      return injectBindEmailActivityPresenter(BindEmailActivityPresenter_Factory.newBindEmailActivityPresenter());
    }

    /**
     * Called once per ProductDetailActivity injection. Each call allocates the presenter plus its
     * nine models.
     */
    private ProductActivityPresenter getProductActivityPresenter() {
      return injectProductActivityPresenter(ProductActivityPresenter_Factory.newProductActivityPresenter());
    }

    /**
     * Returns a reviews presenter with its own review data model.
     */
    private ProductReviewsPresenter getProductReviewsPresenter() {
      return injectProductReviewsPresenter(ProductReviewsPresenter_Factory.newProductReviewsPresenter());
    }

    /**
     * Creates a shipping-address presenter and sets its single model.
     */
    private ShippingAddressPresenter getShippingAddressPresenter() {
      return injectShippingAddressPresenter(ShippingAddressPresenter_Factory.newShippingAddressPresenter());
    }

    /**
     * Returns a new place-order presenter holding three new models.
     */
    private PlaceOrderActivityPresenter getPlaceOrderActivityPresenter() {
      return injectPlaceOrderActivityPresenter(PlaceOrderActivityPresenter_Factory.newPlaceOrderActivityPresenter());
    }

    /**
     * Builds an address presenter with fresh get and update models.
     */
    private MyAddressActivityPresenter getMyAddressActivityPresenter() {
      return injectMyAddressActivityPresenter(MyAddressActivityPresenter_Factory.newMyAddressActivityPresenter());
    }

    /**
     * Builds a credit-pay presenter with fresh pay and result models.
     */
    private CreditPayActivityPresenter getCreditPayActivityPresenter() {
      return injectCreditPayActivityPresenter(CreditPayActivityPresenter_Factory.newCreditPayActivityPresenter());
    }

    /**
     * Shared by CouponsActivity and OrderCouponsActivity. No result is cached, so every call
     * returns a distinct presenter.
     */
    private CouponsPresenter getCouponsPresenter() {
      return injectCouponsPresenter(CouponsPresenter_Factory.newCouponsPresenter());
    }

    /**
     * Shared by OrderDetailActivity and MultOrderDetailActivity, producing one new presenter per
     * call.
     */
    private OrderDetailActivityPresenter getOrderDetailActivityPresenter() {
      return injectOrderDetailActivityPresenter(OrderDetailActivityPresenter_Factory.newOrderDetailActivityPresenter());
    }

    /**
     * Builds a Google payment presenter with three new models.
     */
    private GooglePaymentActivityPresenter getGooglePaymentActivityPresenter() {
      return injectGooglePaymentActivityPresenter(GooglePaymentActivityPresenter_Factory.newGooglePaymentActivityPresenter());
    }

    /**
     * Builds a payment-success presenter with a fresh cart best-sell model.
     */
    private PaymentSuccessActivityPresenter getPaymentSuccessActivityPresenter() {
      return injectPaymentSuccessActivityPresenter(PaymentSuccessActivityPresenter_Factory.newPaymentSuccessActivityPresenter());
    }
  }

  /**
   * Fragment-level subcomponent, built the same way as the activity one. It is a non-static inner
   * class with no fields, and each inject call creates the presenter and models it installs.
   */
  private final class FragmentComponentImpl implements FragmentComponent {
    /**
     * The fragment module is accepted and not kept.
     */
    private FragmentComponentImpl(FragmentModule fragmentModule) {

    }

    /**
     * As with activities, the overload is picked by the fragment's static type, and each overload
     * delegates to a private helper.
     */
    @Override
    public void inject(FavoriteListFragment fragment) {
      injectFavoriteListFragment(fragment);
    }

    @Override
    public void inject(AccountFragment fragment) {
      injectAccountFragment(fragment);
    }

    @Override
    public void inject(CategoryFragment fragment) {
      injectCategoryFragment(fragment);
    }

    @Override
    public void inject(BagFragment fragment) {
      injectBagFragment(fragment);
    }

    /**
     * HomeNativeFragment is wired with HomeFragmentPresenter. The fragment and presenter names
     * differ, so both sides must be kept in step when either changes.
     */
    @Override
    public void inject(HomeNativeFragment fragment) {
      injectHomeNativeFragment(fragment);
    }

    /**
     * ProductListFragment and ProductListFragmentV1 take different routes: the former gets a
     * factory-built presenter with three models, the latter a directly constructed V1 presenter.
     */
    @Override
    public void inject(ProductListFragment fragment) {
      injectProductListFragment(fragment);
    }

    @Override
    public void inject(RecentHistoryFragment fragment) {
      injectRecentHistoryFragment(fragment);
    }

    /**
     * CommonOrderListFragment is served by OrderListActivityPresenter, built inside this fragment
     * subcomponent.
     */
    @Override
    public void inject(CommonOrderListFragment fragment) {
      injectCommonOrderListFragment(fragment);
    }

    @Override
    public void inject(BestSellingFragment fragment) {
      injectBestSellingFragment(fragment);
    }

    @Override
    public void inject(ReturnListFragment fragment) {
      injectReturnListFragment(fragment);
    }

    @Override
    public void inject(MessageFragment fragment) {
      injectMessageFragment(fragment);
    }

    @Override
    public void inject(TicketListFragment fragment) {
      injectTicketListFragment(fragment);
    }

    @Override
    public void inject(ProductListFragmentV1 fragment) {
      injectProductListFragmentV1(fragment);
    }

    @Override
    public void inject(StyleGalleryListFragment fragment) {
      injectStyleGalleryListFragment(fragment);
    }

    /**
     * FavoriteListFragmentPresenter is constructed directly, and this component sets nothing on
     * it.
     */
    @CanIgnoreReturnValue
    private FavoriteListFragment injectFavoriteListFragment(FavoriteListFragment instance) {
      FavoriteListFragment_MembersInjector.injectMFavoriteListFragmentPresenter(instance, new FavoriteListFragmentPresenter());
      return instance;
    }

    /**
     * AccountFragmentPresenter is constructed directly and receives no injected members.
     */
    @CanIgnoreReturnValue
    private AccountFragment injectAccountFragment(AccountFragment instance) {
      AccountFragment_MembersInjector.injectMAccountFragmentPresenter(instance, new AccountFragmentPresenter());
      return instance;
    }

    /**
     * The category fragment receives a presenter whose category model is already set.
     */
    @CanIgnoreReturnValue
    private CategoryFragment injectCategoryFragment(CategoryFragment instance) {
      CategoryFragment_MembersInjector.injectMCategoryFragmentPresenter(instance, getCategoryFragmentPresenter());
      return instance;
    }

    /**
     * One new CategoryDataModel per presenter, so fragments never share a category model through
     * this component.
     */
    @CanIgnoreReturnValue
    private CategoryFragmentPresenter injectCategoryFragmentPresenter(
        CategoryFragmentPresenter instance) {
      CategoryFragmentPresenter_MembersInjector.injectMCategoryDataModel(instance, new CategoryDataModel());
      return instance;
    }

    /**
     * The bag fragment is given a presenter carrying eleven models, all set before assignment.
     */
    @CanIgnoreReturnValue
    private BagFragment injectBagFragment(BagFragment instance) {
      BagFragment_MembersInjector.injectMBagFragmentPresenter(instance, getBagFragmentPresenter());
      return instance;
    }

    /**
     * Sets eleven model fields, each to a newly constructed object. So one BagFragment injection
     * allocates twelve objects. The best-sell, product detail, address and favourites model types
     * also appear in other presenters, but always as separate instances.
     */
    @CanIgnoreReturnValue
    private BagFragmentPresenter injectBagFragmentPresenter(BagFragmentPresenter instance) {
      BagFragmentPresenter_MembersInjector.injectMCartDataModel(instance, new CartDataModel());
      BagFragmentPresenter_MembersInjector.injectMAddFavoritesModel(instance, new AddFavoritesModel());
      BagFragmentPresenter_MembersInjector.injectMdeleteCartItemModel(instance, new DeleteCartItemModel());
      BagFragmentPresenter_MembersInjector.injectMCartItemUpdateModel(instance, new UpdateCartItemCountModel());
      BagFragmentPresenter_MembersInjector.injectMCartBannerModel(instance, new CartBannerModel());
      BagFragmentPresenter_MembersInjector.injectMGetCartBestSellModel(instance, new GetCartBestSellModel());
      BagFragmentPresenter_MembersInjector.injectMGetProductStyleDataModel(instance, new GetProductStyleDataModel());
      BagFragmentPresenter_MembersInjector.injectMGetproductDetailDataModel(instance, new GetProductDetailDataModel());
      BagFragmentPresenter_MembersInjector.injectMGetAddressDataModel(instance, new GetAddressDataModel());
      // The field set by injectMInitUserInfoBeanModel receives an InitUserPreOrderSnModel. The
      // code decides the type, not the setter's name.
      BagFragmentPresenter_MembersInjector.injectMInitUserInfoBeanModel(instance, new InitUserPreOrderSnModel());
      BagFragmentPresenter_MembersInjector.injectMSaveAllModel(instance, new SaveAllModel());
      return instance;
    }

    /**
     * HomeNativeFragment's presenter field receives a HomeFragmentPresenter with four models set.
     */
    @CanIgnoreReturnValue
    private HomeNativeFragment injectHomeNativeFragment(HomeNativeFragment instance) {
      HomeNativeFragment_MembersInjector.injectMHomeFragmentPresenter(instance, getHomeFragmentPresenter());
      return instance;
    }

    /**
     * Sets four models. The user-info field gets a UserInfoBeanModel, and the side-bar field gets
     * a GetSideBarDataModel, each new per presenter.
     */
    @CanIgnoreReturnValue
    private HomeFragmentPresenter injectHomeFragmentPresenter(HomeFragmentPresenter instance) {
      HomeFragmentPresenter_MembersInjector.injectMFunctionUrlModel(instance, new FunctionUrlModel());
      HomeFragmentPresenter_MembersInjector.injectMUserInfoModel(instance, new UserInfoBeanModel());
      HomeFragmentPresenter_MembersInjector.injectMSideBarModel(instance, new GetSideBarDataModel());
      HomeFragmentPresenter_MembersInjector.injectMGetPopBannerModel(instance, new GetPopBannerModel());
      return instance;
    }

    /**
     * The product list fragment gets a presenter built by getProductListFragmentPresenter.
     */
    @CanIgnoreReturnValue
    private ProductListFragment injectProductListFragment(ProductListFragment instance) {
      ProductListFragment_MembersInjector.injectMProductListFragmentPresenter(instance, getProductListFragmentPresenter());
      return instance;
    }

    /**
     * Sets common product, what's-new list and search data models. All three are fresh per
     * presenter, so two product list fragments share none of them.
     */
    @CanIgnoreReturnValue
    private ProductListFragmentPresenter injectProductListFragmentPresenter(
        ProductListFragmentPresenter instance) {
      ProductListFragmentPresenter_MembersInjector.injectMGetProductCommonModel(instance, new GetProductCommonModel());
      ProductListFragmentPresenter_MembersInjector.injectMGetWhatsNewListModel(instance, new GetWhatsNewListModel());
      ProductListFragmentPresenter_MembersInjector.injectMGetSearchDataModel(instance, new GetSearchDataModel());
      return instance;
    }

    /**
     * The recent-history fragment's presenter setter has no leading M. It receives a fully wired
     * presenter.
     */
    @CanIgnoreReturnValue
    private RecentHistoryFragment injectRecentHistoryFragment(RecentHistoryFragment instance) {
      RecentHistoryFragment_MembersInjector.injectRecentHistoryFragmentPresenter(instance, getRecentHistoryFragmentPresenter());
      return instance;
    }

    /**
     * This GetProductRecentDataModel is a separate object from the one inside
     * ProductActivityPresenter.
     */
    @CanIgnoreReturnValue
    private RecentHistoryFragmentPresenter injectRecentHistoryFragmentPresenter(
        RecentHistoryFragmentPresenter instance) {
      RecentHistoryFragmentPresenter_MembersInjector.injectMGetProductRecentDataModel(instance, new GetProductRecentDataModel());
      return instance;
    }

    /**
     * The order list fragment receives an OrderListActivityPresenter built within this fragment
     * subcomponent.
     */
    @CanIgnoreReturnValue
    private CommonOrderListFragment injectCommonOrderListFragment(
        CommonOrderListFragment instance) {
      CommonOrderListFragment_MembersInjector.injectMOrderListActivityPresenter(instance, getOrderListActivityPresenter());
      return instance;
    }

    /**
     * Sets one new OrderListModel per presenter, so each order list fragment has its own.
     */
    @CanIgnoreReturnValue
    private OrderListActivityPresenter injectOrderListActivityPresenter(
        OrderListActivityPresenter instance) {
      OrderListActivityPresenter_MembersInjector.injectMOrderListModel(instance, new OrderListModel());
      return instance;
    }

    /**
     * The best-selling fragment's presenter is complete, with its model set, when stored.
     */
    @CanIgnoreReturnValue
    private BestSellingFragment injectBestSellingFragment(BestSellingFragment instance) {
      BestSellingFragment_MembersInjector.injectMBestSellingFragmentPresenter(instance, getBestSellingFragmentPresenter());
      return instance;
    }

    /**
     * Uses GetBestSellModel, a different type from the GetCartBestSellModel given to the bag and
     * payment-success presenters.
     */
    @CanIgnoreReturnValue
    private BestSellingFragmentPresenter injectBestSellingFragmentPresenter(
        BestSellingFragmentPresenter instance) {
      BestSellingFragmentPresenter_MembersInjector.injectMGetBestSellModel(instance, new GetBestSellModel());
      return instance;
    }

    /**
     * ReturnListPresenter is constructed directly, and no members are set on it here.
     */
    @CanIgnoreReturnValue
    private ReturnListFragment injectReturnListFragment(ReturnListFragment instance) {
      ReturnListFragment_MembersInjector.injectMReturnListPresenter(instance, new ReturnListPresenter());
      return instance;
    }

    /**
     * MessageFragmentPresenter is constructed directly and receives no injected members.
     */
    @CanIgnoreReturnValue
    private MessageFragment injectMessageFragment(MessageFragment instance) {
      MessageFragment_MembersInjector.injectMessageFragmentPresenter(instance, new MessageFragmentPresenter());
      return instance;
    }

    /**
     * The ticket list fragment gets a presenter from getTicketListPresenter with its model already
     * set.
     */
    @CanIgnoreReturnValue
    private TicketListFragment injectTicketListFragment(TicketListFragment instance) {
      TicketListFragment_MembersInjector.injectTicketListPresenter(instance, getTicketListPresenter());
      return instance;
    }

    /**
     * One new TicketListModel per presenter.
     */
    @CanIgnoreReturnValue
    private TicketListPresenter injectTicketListPresenter(TicketListPresenter instance) {
      TicketListPresenter_MembersInjector.injectMTicketListModel(instance, new TicketListModel());
      return instance;
    }

    /**
     * The V1 fragment receives a directly constructed ProductListFragmentPresenterV1, with no
     * models set by this component.
     */
    @CanIgnoreReturnValue
    private ProductListFragmentV1 injectProductListFragmentV1(ProductListFragmentV1 instance) {
      ProductListFragmentV1_MembersInjector.injectMProductListFragmentPresenter(instance, new ProductListFragmentPresenterV1());
      return instance;
    }

    /**
     * This fragment gets a StyleGalleryListPresenter, while StyleGalleryListActivity above gets a
     * StyleGalleryTabPresenter.
     */
    @CanIgnoreReturnValue
    private StyleGalleryListFragment injectStyleGalleryListFragment(
        StyleGalleryListFragment instance) {
      StyleGalleryListFragment_MembersInjector.injectMStyleGalleryListPresenter(instance, new StyleGalleryListPresenter());
      return instance;
    }

    /**
     * Factory then model injection, chained so the returned presenter is always complete. A new
     * one is made per call.
     */
    private ProductListFragmentPresenter getProductListFragmentPresenter() {
      return injectProductListFragmentPresenter(ProductListFragmentPresenter_Factory.newProductListFragmentPresenter());
    }

    /**
     * Builds a recent-history presenter with its own recent-data model.
     */
    private RecentHistoryFragmentPresenter getRecentHistoryFragmentPresenter() {
      return injectRecentHistoryFragmentPresenter(RecentHistoryFragmentPresenter_Factory.newRecentHistoryFragmentPresenter());
    }

    /**
     * Builds a category presenter with a fresh category model.
     */
    private CategoryFragmentPresenter getCategoryFragmentPresenter() {
      return injectCategoryFragmentPresenter(CategoryFragmentPresenter_Factory.newCategoryFragmentPresenter());
    }

    /**
     * Builds an order list presenter with a fresh order list model.
     */
    private OrderListActivityPresenter getOrderListActivityPresenter() {
      return injectOrderListActivityPresenter(OrderListActivityPresenter_Factory.newOrderListActivityPresenter());
    }

    /**
     * Builds a best-selling presenter with a fresh best-sell model.
     */
    private BestSellingFragmentPresenter getBestSellingFragmentPresenter() {
      return injectBestSellingFragmentPresenter(BestSellingFragmentPresenter_Factory.newBestSellingFragmentPresenter());
    }

    /**
     * Builds a ticket list presenter with a fresh ticket model.
     */
    private TicketListPresenter getTicketListPresenter() {
      return injectTicketListPresenter(TicketListPresenter_Factory.newTicketListPresenter());
    }

    /**
     * Builds the bag presenter and all eleven of its models on every call. That is the largest set
     * of objects any single route in this class allocates.
     */
    private BagFragmentPresenter getBagFragmentPresenter() {
      return injectBagFragmentPresenter(BagFragmentPresenter_Factory.newBagFragmentPresenter());
    }

    /**
     * Builds the home presenter with its four models on every call.
     */
    private HomeFragmentPresenter getHomeFragmentPresenter() {
      return injectHomeFragmentPresenter(HomeFragmentPresenter_Factory.newHomeFragmentPresenter());
    }
  }
}
