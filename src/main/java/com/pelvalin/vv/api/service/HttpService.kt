/*
 * Declares the app's HTTP endpoints as a Retrofit interface. A Retrofit instance's create call
 * turns it into a proxy, and each method call becomes a request built from the annotations and
 * arguments: path, query, form fields or body. Every method returns an RxJava Observable. Most of
 * them parse into BaseResponse around a bean, while a few parse the body straight into their own
 * type. Paths without a leading slash resolve against the base URL of whichever Retrofit instance
 * creates the proxy, so the same interface can serve several hosts. Some flows span calls:
 * checkOutData and commitOrderData both send pre_order_sn, and getCreditPayData and
 * creditPayResultData both key on order_sn.
 */
package com.pelvalin.vv.api.service

import com.pelvalin.vv.api.UpdatePaymentResponse
import com.pelvalin.vv.bean.AccountInfoBean
import com.pelvalin.vv.bean.AddAddressResponse
import com.pelvalin.vv.bean.AddFavoritesBean
import com.pelvalin.vv.bean.AddToBagBean
import com.pelvalin.vv.bean.AddressDataBean
import com.pelvalin.vv.bean.BannerDataResponse
import com.pelvalin.vv.bean.BaseResponse
import com.pelvalin.vv.bean.BestSellBean
import com.pelvalin.vv.bean.BuyAgainBean
import com.pelvalin.vv.bean.CancelOrderResponse
import com.pelvalin.vv.bean.CancelReasonResponse
import com.pelvalin.vv.bean.CartBannerBean
import com.pelvalin.vv.bean.CartDataBean
import com.pelvalin.vv.bean.CartItemUpdateBean
import com.pelvalin.vv.bean.CategoryBean
import com.pelvalin.vv.bean.ChangePassBean
import com.pelvalin.vv.bean.CheckCouponResultBean
import com.pelvalin.vv.bean.CheckOutComBean
import com.pelvalin.vv.bean.CheckOutRequestBean
import com.pelvalin.vv.bean.CheckOutResultBean
import com.pelvalin.vv.bean.CommitOrderResultBean
import com.pelvalin.vv.bean.ConfirmOrderResponse
import com.pelvalin.vv.bean.CouponsResponse
import com.pelvalin.vv.bean.CreditPayDataBean
import com.pelvalin.vv.bean.CreditPayResultBean
import com.pelvalin.vv.bean.DefaultSearchBean
import com.pelvalin.vv.bean.FavoriteListBean
import com.pelvalin.vv.bean.FunctionUrlBean
import com.pelvalin.vv.bean.HomeDataBean
import com.pelvalin.vv.bean.HomeDialogBean
import com.pelvalin.vv.bean.HomeLeftDrawBean
import com.pelvalin.vv.bean.HotSearchBean
import com.pelvalin.vv.bean.MultOrderDetailBean
import com.pelvalin.vv.bean.OrderDetailBean
import com.pelvalin.vv.bean.OrderGood
import com.pelvalin.vv.bean.OrderItemBean
import com.pelvalin.vv.bean.PayResultBean
import com.pelvalin.vv.bean.PaymentResponse
import com.pelvalin.vv.bean.ProductDetailBean
import com.pelvalin.vv.bean.ProductHistoryBean
import com.pelvalin.vv.bean.ProductIsFavoritedBean
import com.pelvalin.vv.bean.ProductListBean
import com.pelvalin.vv.bean.ProductReviewsBean
import com.pelvalin.vv.bean.ProductShareData
import com.pelvalin.vv.bean.ProvinceDataBean
import com.pelvalin.vv.bean.RecommendProductBean
import com.pelvalin.vv.bean.ReverseAddressResponse
import com.pelvalin.vv.bean.ReviewOrder
import com.pelvalin.vv.bean.SaveAllData
import com.pelvalin.vv.bean.ShippingAddress
import com.pelvalin.vv.bean.StartPageBean
import com.pelvalin.vv.bean.SubcatListBean
import com.pelvalin.vv.bean.SubmitTicketResponse
import com.pelvalin.vv.bean.TestApiBean
import com.pelvalin.vv.bean.TicketListResponse
import com.pelvalin.vv.bean.UploadResponse
import com.pelvalin.vv.bean.UserInfoBean

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface HttpService {

    //get start page
    @POST("api/v1/c0/common/getBootPageImg")
    fun getStartPage(): Observable<BaseResponse<StartPageBean>>

    //get home data
    @GET("api/v1/c1/index/index")
    fun getHomeData(): Observable<BaseResponse<HomeDataBean>>

    /**
     * Takes no parameters, so each call requests the same popBanner URL relative to the base URL.
     * The body is parsed into BaseResponse holding HomeDialogBean.
     */
    @GET("api/v1/c0/index/popBanner")
    fun getDialogBannerData(): Observable<BaseResponse<HomeDialogBean>>

    //get side bar data
    @GET("api/v1/c1/common/siderBar/1/")
    fun getSideBarData(): Observable<BaseResponse<HomeLeftDrawBean>>

    //get category
    @GET("api/v1/c1/common/siderBar/2/")
    fun getCategoryData(): Observable<BaseResponse<CategoryBean>>

    //get category product page data
    @GET("{catId}/{page}")
    fun getProductCommonList(@Path(value = "catId", encoded = true) catId: String, @Path("page") page: Int, @Query(value = "filter", encoded = true) filter:String, @Query("gid")gid:String?): Observable<BaseResponse<ProductListBean>>

    /**
     * Like getProductCommonList above, the whole relative path starts with catId. catId is
     * inserted unencoded, so its slashes survive as path separators, and page and period follow as
     * further segments. For example, catId "list/new", page 2, period "7" and filter "a=1" give
     * "list/new/2/7?filter=a=1". filter is also unencoded, so characters such as & or = in it
     * reach the server as written and can split into extra query parameters.
     */
    @GET("{catId}/{page}/{period}")
    fun getProductWhatsNewList(@Path(value = "catId", encoded = true) catId: String, @Path("page") page: Int, @Path("period") period:String, @Query(value = "filter", encoded = true) filter:String): Observable<BaseResponse<ProductListBean>>

    //Product Detail
    @GET("api/v1/c1/product/index/{goodId}/{color}")
    fun getProductDetailData(@Path(value = "goodId", encoded = true) goodId: String, @Path(value = "color", encoded = true) color: String): Observable<BaseResponse<ProductDetailBean>>

    /**
     * Reuses ProductDetailBean for the style configuration of one product. goods_id is appended
     * unencoded, so the caller has to pass a value that is already valid inside a query string.
     */
    @GET("api/v1/c0/cart/getGoodsStyleConfig/")
    fun getProductStyleData(@Query(value = "goods_id", encoded = true) goods_id: String): Observable<BaseResponse<ProductDetailBean>>

    /**********************************CART**************************************/

    //购物车信息
    @GET("api/v1/c0/cart/getList")
    fun getCartInfo(@Query("isGetFavorite") isGetFavorite: Int): Observable<BaseResponse<CartDataBean>>

    //更新购物车信息
    @FormUrlEncoded
    @POST("api/v1/c0/cart/updateCartItem")
    fun updateCartItemCount(@Field("styles") styles: String,
                            @Field("goods_number") count: Int,
                            @Field("recId") id: String): Observable<BaseResponse<CartItemUpdateBean>>

    //添加到购物车
    @FormUrlEncoded
    @POST("api/v1/c0/cart/addCart")
    fun addToBag(@Field("styles") id: String,
                 @Field("goods_number") count: Int,
                 @Field("goods_id") goodsId: String,
                 @Field("sizetype") sizetype: String,
                 @Field("custom") custom: String,
                 @Field("source") source: String,
                 @Field("stock") stock: Int,
                 @Field("isAddOn") is_addon: Int):
            Observable<BaseResponse<AddToBagBean>>

    //删除购物车
    @FormUrlEncoded
    @POST("api/v1/c0/cart/delCartItem")
    fun deleteCartItem(@Field("recId") id: String): Observable<BaseResponse<CartItemUpdateBean>>

    //Save All
    @FormUrlEncoded
    @POST("api/v1/c0/cart/saveAllItems")
    fun saveAll(@Field("goodsId") goodsId: String, @Field("recId") recId: String): Observable<BaseResponse<SaveAllData>>

    //购物车banner数据
    @GET("api/v1/c1/cart/getBanner")
    fun getCartBanner(): Observable<BaseResponse<CartBannerBean>>

    /**
     * Sends page as a query parameter. getBestSellData instead posts page and an optional catId as
     * form fields, and a null catId is left out. Both parse into BestSellBean.
     */
    @GET("api/v1/c0/cart/getRecommendItems")
    fun getCartBestSellData(@Query("page") page: Int): Observable<BaseResponse<BestSellBean>>

    /**********************************USER**************************************/

    //注册
    @FormUrlEncoded
    @POST("api/v1/c0/user/register")
    fun register(@Field("from") from: String,
                 @Field("source") source: String,
                 @Field("email") email: String?,
                 @Field("checkemail") check_email: Int,
                 @Field("password") password: String?,
                 @Field("password_again") password_again: String?,
                 @Field("agreeNewsLetter") agreeNewsLetter: Boolean,
                 @Field("fbToken") fb_token: String?
    ): Observable<BaseResponse<UserInfoBean>>

    //获取初始化PreSn
    @GET("api/v1/c0/user/iniUserPreOrderSn")
    fun iniUserPreOrderSn(): Observable<BaseResponse<Any>>

    //邮箱登录
    @FormUrlEncoded
    @POST("api/v1/c0/user/login")
    fun loginWithPass(@Field("email") email: String,
                      @Field("password") password: String,
                      @Field("from") from: String?
    ): Observable<BaseResponse<UserInfoBean>>

    //获取用户信息
    @GET("api/v1/c0/user/getUserInfo")
    fun getUserInfo(): Observable<BaseResponse<UserInfoBean>>

    /**
     * Sends the old password plus the new one twice, under new_password and new_password_again, as
     * form fields. The response is parsed into ChangePassBean rather than UserInfoBean.
     */
    @FormUrlEncoded
    @POST("api/v1/c0/user/changePassword")
    fun changePassword(@Field("old_password") old_pass: String, @Field("new_password") new_pass: String, @Field("new_password_again") pass_again: String):
            Observable<BaseResponse<ChangePassBean>>

    //退出登录
    @GET("api/v1/c0/user/logout")
    fun loginOut(): Observable<BaseResponse<UserInfoBean>>

    //addFavorites
    @FormUrlEncoded
    @POST("api/v1/c0/user/addFavorites")
    fun addFavorites(@Field("goods_id") goods_id: String, @Field("isDel") isDel: String, @Field("recId") id: String): Observable<BaseResponse<AddFavoritesBean>>

    //notification
    @FormUrlEncoded
    @POST("messagePush/arrivalPush")
    fun arrivalPush(@Field("styles") styles: String, @Field("goodsId") goodsId: Int): Observable<BaseResponse<CancelOrderResponse>>

    //cancelFavorites
    @FormUrlEncoded
    @POST("api/v1/c0/user/delFavorites")
    fun cancelFavorites(@Field("goods_id") goods_id: String): Observable<BaseResponse<AddFavoritesBean>>

    //Favorite List
    @GET("api/v1/c0/user/favoritesList/{page}")
    fun getFavoriteList(@Path("page") page: Int): Observable<BaseResponse<FavoriteListBean>>

    //isFavorited Product
    @GET("api/v1/c0/product/isFavorited/{goodsId}/")
    fun isFavoritedData(@Path(value = "goodsId", encoded = true) goodsId: String): Observable<BaseResponse<ProductIsFavoritedBean>>

    //获取评论数据
    @GET("api/v1/c0/review/index/{goodsId}/{page}")
    fun getProductReviewData(@Path(value = "goodsId", encoded = true) goodsId: String, @Path("page") page: Int, @Query("pageSize") pageSize: Int, @Query("statistics") statistics: Int,
                             @Query("sortBy") sortBy: Int): Observable<BaseResponse<ProductReviewsBean>>

    //获取得推荐单品数据
    @GET("api/v1/c1/product/relatedAndBestSell/{goodsId}/{goodsVisit}/{goodsMixedPage}")
    fun getProductRelatedData(@Path(value = "goodsId", encoded = true) goodsId: String, @Path("goodsVisit") goodsVisit: Int, @Path("goodsMixedPage") goodsMixedPage: Int):
            Observable<BaseResponse<RecommendProductBean>>

    //bestsell
    @FormUrlEncoded
    @POST("api/v1/c0/index/bestSell/")
    fun getBestSellData(@Field("page") page: Int, @Field("catId") catId: Int?): Observable<BaseResponse<BestSellBean>>

    //Provinces
    @GET("api/v1/c1/user/getProvinceByCountryId")
    fun getProvinceData(@Query("country_id") countryId: String): Observable<BaseResponse<ProvinceDataBean>>

    //Add Address
    @FormUrlEncoded
    @POST("api/v1/c0/user/updateAddress")
    fun updateAddress(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<AddAddressResponse>>

    //get address list
    @GET("api/v1/c0/user/getAddressList/")
    fun getAddressData(@Query(value = "type", encoded = true) type: String, @Query("is_default") isDefault: Int): Observable<BaseResponse<AddressDataBean>>

    //set address deafult
    @FormUrlEncoded
    @POST("api/v1/c0/user/setAddressDefault")
    fun setAddressDefault(@Field("address_id") addressID: String, @Field("type") type: String): Observable<BaseResponse<AddressDataBean>>

    //delete address
    @FormUrlEncoded
    @POST("api/v1/c0/user/deleteAddress")
    fun deleteAddress(@Field("address_id") addressID: String): Observable<BaseResponse<AddressDataBean>>

    //get Shipping Address
    @GET("api/v1/c0/order/orderAddress")
    fun getOrderAddress(@Query("orderSn") orderSn: String): Observable<BaseResponse<ShippingAddress>>

    //Order List
    @GET("api/v1/c0/order/getOrderList")
    fun getOrderList(@Query("page") page: Int, @Query("pageSize") pageSize: Int, @Query("isNewVersion") isNewVersion: Int, @Query("status") status: Int): Observable<BaseResponse<List<OrderItemBean>>>

    //Order Info
    @GET("api/v1/c0/order/getOrderInfo")
    fun getOrderDetail(@Query("orderSn") orderSn: String): Observable<BaseResponse<OrderDetailBean>>

    /**
     * Overloads getOrderDetail on the same endpoint. Adding isNewVersion changes only the query
     * string, yet the body is parsed into MultOrderDetailBean, so the caller picks the response
     * shape by choosing the overload. Kotlin resolves the overload by argument count, so a call
     * with orderSn alone always gets OrderDetailBean.
     */
    @GET("api/v1/c0/order/getOrderInfo")
    fun getOrderDetail(@Query("orderSn") orderSn: String, @Query("isNewVersion") isNewVersion: Int): Observable<BaseResponse<MultOrderDetailBean>>

    //Payment
    @GET("api/v1/c0/order/payment")
    fun getOrderPayment(@Query("orderSn") orderSn: String): Observable<BaseResponse<PaymentResponse>>

    //update order address
    @FormUrlEncoded
    @POST("api/v1/c0/order/updateOrderAddress")
    fun updateOrderAddress(@Field("orderSn") orderSn: String, @Field("address") address: String): Observable<BaseResponse<PaymentResponse>>

    //cancal order
    @FormUrlEncoded
    @POST("api/v1/c0/order/cancelOrderByOrderSn")
    fun cancelOrder(@Field("orderSn") orderSn: String, @Field("reasonId") reason: String): Observable<BaseResponse<CancelOrderResponse>>

    //Return List
    @GET("api/v1/c0/order/getReturnList")
    fun getReturnList(): Observable<BaseResponse<List<OrderGood>>>

    //Mass reverse code api
    @GET("geocode/v1/json")
    fun reverseAddress(@QueryMap map: Map<String, String>): Observable<ReverseAddressResponse>

    //submit gallery
    @FormUrlEncoded
    @POST("ajax.php")
    fun submitGallery(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<CancelOrderResponse>>

    //submit ticket
    @FormUrlEncoded
    @POST("account/email.php?type=after_sales&act=after&no_phone=1")
    fun submitTicket(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Observable<SubmitTicketResponse>

    //Ticketlist /v1/c0/account/getTicketList
    @GET("api/v1/c0/account/getTicketList")
    fun getTicketList(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Observable<TicketListResponse>

    //Product History
    @GET("api/v1/c1/product/history/")
    fun getProductHistoryData(@Query(value = "historyIds", encoded = true) historyIds: String): Observable<BaseResponse<ProductHistoryBean>>

    //get search default
    @GET("api/v1/c0/common/getDefaultSearch")
    fun getDefaultSearch(): Observable<BaseResponse<DefaultSearchBean>>

    //get Hot Search
    @GET("api/v1/c1/common/getHotSearch")
    fun getHotSearch(): Observable<BaseResponse<HotSearchBean>>

    //get get Search resule
    @GET("api/v1/c0/common/search/{searchKey}/{page}")
    fun getSearchData(@Path(value = "searchKey", encoded = true) searchKey: String, @Path("page") page: Int): Observable<BaseResponse<ProductListBean>>

    //Share Product
    @GET("api/v1/c1/product/share/{goodsId}")
    fun getProductShareData(@Path(value = "goodsId", encoded = true) goodsId: String): Observable<BaseResponse<ProductShareData>>

    //Review Order
    @GET("api/v1/c0/order/getReviewOrder")
    fun getReviewOrder(): Observable<BaseResponse<ReviewOrder>>

    //Buy Order Item Again
    @FormUrlEncoded
    @POST("api/v1/c0/order/buyOrderItemAgain")
    fun getBuyAgain(@Field("orderSn") ordersn: String): Observable<BaseResponse<BuyAgainBean>>

    //Confirm Order
    @FormUrlEncoded
    @POST("api/v1/c0/order/orderComplete")
    fun confirmOrder(@Field("orderSn") orderSn: String, @Field("isMainOrder") isMainOrder: Int): Observable<BaseResponse<ConfirmOrderResponse>>

    //Cou Dan Product List
    @GET("api/v1/c0/cart/getAddOnTab")
    fun getCouDanProductList(): Observable<BaseResponse<List<SubcatListBean>>>

    /**
     * Posts the chosen address, country and pre_order_sn to the checkout endpoint. commitOrderData
     * sends address_id and pre_order_sn under the same field names, so the caller supplies
     * matching values to both.
     */
    @FormUrlEncoded
    @POST("api/v1/c0/payment/checkout")
    fun checkOutData(@Field("address_id") address_id: String, @Field("country_id") country_id: String, @Field("pre_order_sn") pre_order_sn: String): Observable<BaseResponse<CheckOutResultBean>>


    /**
     * Sends CheckOutRequestBean as the request body, serialized by the converter registered on the
     * Retrofit instance, under a fixed JSON Content-type header. The Authorization value is
     * supplied on each call. "tokens" is relative, so it targets the base URL of the creating
     * Retrofit instance. The response is parsed straight into CheckOutComBean, with no
     * BaseResponse envelope.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("tokens")
    fun getCheckOutCom(@Header("Authorization") key: String, @Body  body: CheckOutRequestBean): Observable<CheckOutComBean>


    /**
     * Posts order_sn with the card number, security code and expiry month and year as separate
     * string form fields. The caller formats the month and year before the call. The result is
     * parsed into CreditPayResultBean.
     */
    @FormUrlEncoded
    @POST("api/v1/c0/payment/getCreditPayResult")
    fun creditPayResultData(@Field("order_sn") ordersn: String, @Field("credit_number") credit_number: String, @Field("security_code") security_code: String, @Field("expirydate_mm") expirydate_mm: String,
                            @Field("expirydate_yy") expirydate_yy: String): Observable<BaseResponse<CreditPayResultBean>>

    /**
     * Starts credit payment for an order using order_sn alone. The order endpoints in this
     * interface spell the field orderSn, so the two names are not interchangeable when adding
     * calls.
     */
    @FormUrlEncoded
    @POST("api/v1/c0/payment/initCreditPay")
    fun getCreditPayData(@Field("order_sn") ordersn: String): Observable<BaseResponse<CreditPayDataBean>>


    /**
     * Posts to ajax.php like submitGallery and picks the action through the act field rather than
     * the path. The body is parsed straight into CheckCouponResultBean, with no BaseResponse
     * envelope.
     */
    @FormUrlEncoded
    @POST("ajax.php")
    fun checkCouponData(@Field("act") act: String, @Field("coupon_code") coupon_code: String): Observable<CheckCouponResultBean>


    /**
     * Places the order from the checkout choices: address, shipping, payment, coupon code,
     * order_track_id and pre_order_sn. All six are non-null strings, so the caller passes a string
     * for each, even when no coupon applies.
     */
    @FormUrlEncoded
    @POST("api/v1/c0/payment/placeOrder")
    fun commitOrderData(@Field("address_id") address_id: String, @Field("shipping") shipping: String, @Field("payment_id") payment_id: String, @Field("coupon_code") coupon_code: String,
                        @Field("order_track_id") order_track_id: String, @Field("pre_order_sn") pre_order_sn: String): Observable<BaseResponse<CommitOrderResultBean>>

    /**
     * Returns CouponsResponse directly instead of BaseResponse, so any status check relies on that
     * type's own fields.
     */
    @GET("api/v1/c0/account/getCouponList")
    fun getCouponList(): Observable<CouponsResponse>

    /**
     * Posts order_sn and a token as plain form fields and parses the outcome into PayResultBean.
     */
    @FormUrlEncoded
    @POST("api/v1/c0/payment/tokenPaymentResult")
    fun getVerifyTokenResult(@Field("order_sn") order_sn: String,
                             @Field("token") token: String): Observable<BaseResponse<PayResultBean>>

    //获取所有Api
    @GET("api/v1/c1/common/functionUrl")
    fun getFunctionUrls(): Observable<BaseResponse<FunctionUrlBean>>

    //获取账户信息
    @GET("api/v1/c1/account/index/")
    fun getAccountInfo(): Observable<BaseResponse<AccountInfoBean>>

    //获取Banner数据
    @GET("api/v1/c0/list/indexShopByCat/{listType}")
    fun getBannerData(@Path(value = "listType", encoded = true) listType: String, @Query("key") key: String?): Observable<BannerDataResponse>

    //获取单品列表数据
    @GET("api/v1/c1/list/specialSubject/{url}")
    fun getProductList(@Path(value = "url", encoded = true) url: String): Observable<BannerDataResponse>

    @GET("api/store/svm/location//searchKeywords.ctrl")
    fun testApi(): Observable<TestApiBean>

    //上传图片
    @Multipart
    @POST
    fun upload(@Part list: List<MultipartBody.Part>, @Url url: String): Observable<UploadResponse>


    //Record Order Cancel Log
    @FormUrlEncoded
    @POST("api/v1/c0/order/recordOrderCancelLog")
    fun recordOrderCancelLog(@Field("orderSn") ordersn: String): Observable<BaseResponse<ConfirmOrderResponse>>


    //Get Cancel Reason 取消订单的原因选择列表
    @GET("api/v1/c0/order/cancelReason")
    fun getCancelReason(): Observable<BaseResponse<CancelReasonResponse>>

    //Cancal Order By Erp
    @FormUrlEncoded
    @POST("api/v1/c0/order/cancelOrderByErp")
    fun cancelOrderByErp(@Field("orderSn") ordersn: String, @Field("reasonId") reasonId: Int, @Field("bankParams") bankParams: String):
            Observable<BaseResponse<CancelOrderResponse>>

    //Checkout Payment
    @FormUrlEncoded
    @POST("api/v1/c0/order/updateOrderPayment")
    fun updateOrderPayment(@Field("orderSn") ordersn: String, @Field("paymentId") paymentId: String): Observable<BaseResponse<UpdatePaymentResponse>>

}
