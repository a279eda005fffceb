/*
 * Defines a flat table of analytics event-name strings in one companion object. Section comments
 * group them by screen, dialog or feature, and callers read them as EventType.NAME instead of
 * repeating literals. Most values are hand-written lower snake case, but some keep capitals or
 * camelCase segments. Two are read from FirebaseAnalytics.Event, so they follow whatever names
 * that library defines. Nothing here has behaviour or changing state, so no call order matters;
 * what reaches any consumer is the string value, not the Kotlin name, and several names here share
 * one value.
 */
package com.pelvalin.vv.google

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The class declares no instance members, so an EventType instance carries nothing, and every use
 * goes through the companion below.
 */
class EventType {
    /**
     * Each entry is a plain val, not const val. Java code reads it through EventType.Companion
     * with a generated getter such as getAPP_INSTALL(), and it cannot appear where Kotlin needs a
     * compile-time constant, such as an annotation argument. Each type is inferred as String from
     * its initializer.
     */
    companion object {
        /**
         * Besides the VV_NOTIFICATION_ entries, this is the only value starting with "vv_", so
         * "app_install" alone would not match it in a string comparison.
         */
        val APP_INSTALL = "vv_app_install"
        val APP_OPEN = "app_open"
        val GO_HOME = "go_home"

        //campaign
        val UTM_CAMPAIGN = "campaign_details"

        val EVENT_PURCHASE = "ecommerce_purchase"
        val TEST_EVENT = "test_event"
        val GO_PAGE = "view_page"
        val BACK_PAGE = "back_page"

        val STYLE_GALLERY_LIST = "style_gallery_list"
        /**
         * Every STYLE_GALLERY_PHOTO_ value below is "style_gallery_photo_" plus an action, so a
         * prefix match on that string collects the whole photo-screen group but not
         * STYLE_GALLERY_LIST above.
         */
        val STYLE_GALLERY_PHOTO = "style_gallery_photo"
        val STYLE_GALLERY_PHOTO_SHARE_CLICK  = "style_gallery_photo_share_click"
        val STYLE_GALLERY_PHOTO_LIKE_CLICK  = "style_gallery_photo_like_click"
        val STYLE_GALLERY_PHOTO_ADD_TO_BAG_CLICK  = "style_gallery_photo_add_to_bag_click"
        val STYLE_GALLERY_PHOTO_MAIN_PHOTO_CLICK  = "style_gallery_photo_main_photo_click"
        val STYLE_GALLERY_PHOTO_GOODS_PIC_CLICK  = "style_gallery_photo_goods_pic_click"
        /**
         * At 38 characters this is among the longest values here; if these names are sent to
         * Firebase Analytics, its 40-character cap on event names limits how much a new entry in
         * this group can add.
         */
        val STYLE_GALLERY_PHOTO_GOODS_PIC_EXPOSURE  = "style_gallery_photo_goods_pic_exposure"
        val STYLE_GALLERY_PHOTO_LEARN_MORE_CLICK  = "style_gallery_photo_learn_more_click"
        val STYLE_GALLERY_PHOTO_CLOSE_CLICK  = "style_gallery_photo_close_click"
        val STYLE_GALLERY_PHOTO_TURN_LEFT_CLICK  = "style_gallery_photo_turn_left_click"
        val STYLE_GALLERY_PHOTO_TURN_RIGHT_CLICK  = "style_gallery_photo_turn_right_click"
        val STYLE_GALLERY_PHOTO_TURN_SWIPE_LEFT  = "style_gallery_photo_turn_swipe_left"
        val STYLE_GALLERY_PHOTO_TURN_SWIPE_RIGHT  = "style_gallery_photo_turn_swipe_right"
        /**
         * The value reads "upload_photo_click" without the "my" that the name carries. The
         * list-screen entry STYLE_GALLERY_LIST_UPLOAD_MY_PHOTO_BTN_CLICK does keep "my" in its
         * value, so the two never compare equal.
         */
        val STYLE_GALLERY_PHOTO_UPLOAD_MY_PHOTO_CLICK  = "style_gallery_photo_upload_photo_click"
        /**
         * 登录事件
         */
        val SIGNIN = "signin"
        //facebook 登录
        val SIGNIN_FB = "signin_fb"
        //google 登录
        val SIGNIN_GOOGLE = "signin_google"
        val SIGNIN_QUICK_MAIL = "signin_quick_mail"
        val SIGNIN_ACCOUNT = "signin_account"
        val SIGNIN_DISPLAY = "signin_display"
        val SIGNIN_SUCCESS = "signin_success"
        /**
         * SIGNIN_SUCCESS gives "signin_success" and SIGN_IN gives "sign_in_success". They are two
         * separate strings, so choosing one constant over the other changes which event name is
         * recorded; the other sign-in values keep "signin" as one word.
         */
        val SIGN_IN = "sign_in_success"
        val SIGNIN_FAIL = "signin_fail"
        val SIGNIN_FORGET_PASSWORD = "signin_forget_password"
        val SIGNIN_DELETE = "signin_delete"
        val SIGNIN_BACK="signin_back"

        val GOODS_TOPBANNER = "goods_topbanner"

        /**
         * 搜索入口
         */
        val HOME_SEARCH = "home_serach"
        val SEARCH_CLICK = "search_click"
        val SEARCH_DELETE = "search_delete"
        /**
         * The value is spelled the same as the library's view-search-results event name but
         * written as a literal, unlike GOODS_DETAIL, which reads its name from
         * FirebaseAnalytics.Event. It does not start with "search_" like its neighbours, so a
         * prefix filter on "search_" skips it.
         */
        val SEARCH_SUCCESS = "view_search_results"
        val SEARCH_FAIL = "search_fail"
        val SEARCH_HOT = "search_hot"
        val SEARCH_HISTORY = "search_history"
        val SEARCH_COUNT = "search_count"
        val SEARCH_BOMB_CLEAR = "search_bomb_clear"
        val SEARCH_BOMB_CANCLE = "search_bomb_cancle"


        /**
         * This literal matches the library's begin-checkout event name. BAG_CHECKOUT
         * ("bag_checkout") and FB_INIT_CHECKOUT are distinct strings for related steps.
         */
        val BEGIN_CHECKOUT = "begin_checkout"

        //google推送服务是否可用的结果
        val PLAY_SERVICE_AVAILABLE_RESULT = "play_service_available_result"
        //注册
        val REGISTER = "register"

        val SUBSCRIBE_TOPIC = "subscribe_topic"

        /**
         * The five notification values share the "vv_notification_" prefix, so one prefix match
         * picks up shown, open, received, foreground and format-error events together.
         */
        val VV_NOTIFICATION_SHOWN = "vv_notification_shown"
        val VV_NOTIFICATION_OPEN = "vv_notification_open"
        //收到推送消息
        val VV_NOTIFICATION_RECEIVED = "vv_notification_received"
        //前台消息
        val VV_NOTIFICATION_FOREGROUND_RECEIVED = "vv_notification_foregrount_received"
        //消息 格式 校验
        val VV_NOTIFICATION_FORMAT_ERROR = "vv_notification_format_error"



        /**
         * 退出app
         */
        val EXIT_APP = "exit_app"


        /**
         * form HomePage
         */
        val PAGE_HOME = "page_home"
        val HOME_BOX = "home_box"
        val HOME_BOX_CLOSE = "home_box_close"
        /**
         * The numbered home types run 1 to 6 and then 9; no value for 7 or 8 is declared here, so
         * a caller building a name from an index finds no constant for those.
         */
        val HOME_TYPE1 = "home_type1"
        val HOME_TYPE2 = "home_type2"
        val HOME_TYPE3 = "home_type3"
        val HOME_TYPE4 = "home_type4"
        val HOME_TYPE5 = "home_type5"
        val HOME_TYPE6 = "home_type6"
        val HOME_TYPE9 = "home_type9"
        val HOME_SIDEBAR = "home_sidebar"

        val HOME_BEST_SELLING = "home_best_selling"



        /**
         * form bag
         */
        val PAGE_BAG = "page_bag"
        val BAG_IN = "bag_in"
        val BAG_GOODS = "bag_goods"
        val BAG_CHECKOUT = "bag_checkout"
        val BAG_BACK = "bag_back"
        val BAG_FAVORITE = "bag_favorite"
        val BAG_DELETE = "bag_delete"
        val BAG_DELETE_CANCLE = "bag_delete_cancle"
        val BAG_DELETE_CONTINUE = "bag_delete_continue"
        val BAG_CONTINUE = "bag_continue"

        val BAG_LEFT = "bg_left"
        val BAG_MAY_LIKE = "bag_maylike"
        val BAG_EDIT = "bag_edit"
        val BAG_EDIT_DONE = "bag_edit_done"
        val BAG_COLLECTION = "bag_collection"
        val BAG_BEST_SELLING = "bag_best_selling"
        val BAG_SIGNIN = "bag_signin"
        val BAG_PLUS = "bag_plus"
        val BAG_LESS = "bag_less"
        val BAG_WISHLIST = "bag_wishlist"



        val ORDERS_SUPPORT = "orders_support"
        /**
         * SUPPORT_BACK and SUPPORT_CONTACT, with ACCOUNT_FAQ's "support_FAQ" further down, are the
         * values starting "support_", although ACCOUNT_FAQ sits in the account group by name.
         */
        val SUPPORT_BACK = "support_back"
        val SUPPORT_CONTACT = "support_contact"

        /**
         * from Tickets
         */
        val TICKETS_BACK = "tickets_back"
        /**
         * ACCOUNT_CONTACT, declared under the contact-us comment, also yields a "tickets_" value
         * ("tickets_submit"), so the ticket events by value are not all in this section.
         */
        val TICKETS_AREA = "tickets_area"



        /**
         * from Address
         */
        val ADDRESS_SELECT = "Address_Select"
        /**
         * Address values start with a capital "Address_" and use CamelCase after it. Kotlin string
         * equality is case-sensitive, so "Address_Edit" and "address_edit" are different to any ==
         * comparison.
         */
        val ADDRESS_EDIT = "Address_Edit"
        val ADDRESS_DELETE = "Address_Delete"
        val ADDRESS_DELETECONFIRM = "Address_DeleteConfirm"
        val ADDRESS_DELETECANCLE = "Address_DeleteCancle"
        val ADDRESS_DEFAULTADDRESS = "Address_DefaultAddress"

        val ADDRESS_BILLINGEDIT = "Address_BillingEdit"
        val ADDRESS_ENTERADDRESS = "Address_EnterAddress"
        val ADDRESS_ACCOUNTBACK = "Address_AccountBack"
        val ADDRESS_PAYBACK = "Address_PayBack"

        /**
         * from Payment
         */
        val PAY_BACK = "pay_back"
        /**
         * The "pay_" values belong to this section, while the "payment_" and "paymentbomb_" values
         * further down are separate groups, and no prefix filter on "pay_" reaches them.
         */
        val PAY_DIRECT = "pay_direct"
        val PAY_DIRECTFAVORITE = "pay_directfavorite"
        val PAY_DIRECTHOME = "pay_directhome"
        val PAY_TRACKYOURORDER = "pay_trackyourorder"
        val PAY_SUCCESSBACK = "pay_successback"
        val PAY_SUCCESSSHARE = "pay_successshare"


        /**
         * from Orders
         */
        val ORDERS_SHOPPING = "orders_shopping"
        val ORDERS_BACK = "orders_back"
        val ORDERS_DETAIL = "orders_detail"
        val ORDERS_REVIEW = "orders_review"
        val ORDERS_PAY = "orders_pay"
        val ORDERS_CONFIRM = "orders_confirm"
        val ORDERS_SLIDE = "orders_slide"
        /**
         * The value equals CONFIRM_CONFIRM's and BOXCONFIRM_CONFIRM's, so all three constants
         * record one identical name and cannot be told apart by value.
         */
        val ORDERS_SUCCESSBOXCONFIRM = "boxConfirm_confirm"

        /**
         * from Order History
         */
        val ORDERHISTORY_COPYNUMBER = "orderHistory_copyNumber"
        /**
         * Order-history values use camelCase "orderHistory_", so a lower-case "orderhistory_"
         * filter would miss them.
         */
        val ORDERHISTORY_BACK = "orderHistory_back"

        /**
         * from Order Detail
         */
        val ORDERDETAIL_BACK = "orderdetail_back"
        /**
         * Order-detail values mix the "orderdetail_" and "orderDetail_" prefixes across this
         * section. Because matching is case-sensitive, a filter for the whole group has to cover
         * both spellings.
         */
        val ORDERDETAIL_SUPPORT = "orderdetail_support"
        val ORDERDETAIL_DELIVERY = "orderdetail_delivery"
        val ORDERDETAIL_PAY = "orderdetail_pay"

        val ORDERDETAIL_PRODUCTSUPPORT = "orderdetail_productsupport"
        val ORDERDETAIL_ADDRESS = "orderdetail_address"
        val ORDERDETAIL_PAYMENT = "orderdetail_payment"
        val ORDERDETAIL_EDITADDRESS = "orderDetail_editAddress"
        val ORDERDETAIL_EDITPAYMENT = "orderDetail_editAddress"
        val ORDERDETAIL_PRODUCTRETURN = "orderDetail_productReturn"
        val ORDERDETAIL_RETURNHISTORY = "orderDetail_returnHistory"
        val ORDERDETAIL_PACKAGE1 = "orderDetail_package1"
        val ORDERDETAIL_PACKAGE2 = "orderDetail_package2"
        val ORDERDETAIL_CANCELORDER = "orderdetail_cancelorder"

        val ORDERDETAIL_REVIEW = "orderdetail_review"
        val ORDERDETAIL_TRACKING = "orderdetail_tracking"
        val ORDERDETAIL_ITEMSORDERED = "orderDetail_itemsOrdered"
        val ORDERDETAIL_GOODS = "orderDetail_goods"
        val ORDERDETAIL_BUYAGAIN = "orderdetail_buyagain"
        val ORDERDETAIL_PRODUCTEXCHANGE = "orderDetail_productExchange"

        /**
         * Orders
         */
        val ORDERDETAIL_CONFIRM = "orderDetail_confirm"

        val ORDERDETAIL_TARIFFISSUES = "orderdetail_tariffissues"
        val ORDERDETAIL_PAYMENTISSUES = "orderdetail_paymentissues"
        val ORDERDETAIL_PRODUCTISSUES = "orderdetail_productissues"
        val ORDERDETAIL_VIEWRETURNFORM = "orderDetail_viewReturnForm"
        /**
         * These three cancel-box values sit under "orderDetail_cancelBox", while
         * CANCELBOX_CANCELREASON further down uses a separate "cancelBox_" prefix.
         */
        val ORDERDETAIL_CANCELBOXCONFIRM = "orderDetail_cancelBoxConfirm"
        val ORDERDETAIL_CANCELBOXSUBMIT = "orderDetail_cancelBoxSubmit"
        val ORDERDETAIL_CANCELBOXCLOSE = "orderDetail_cancelBoxClose"


        /**
         * 弹框——CONFIRM弹框
         */
        val CONFIRM_CANCEL = "boxConfirm_cancel"
        /**
         * Shares its string with ORDERS_SUCCESSBOXCONFIRM and BOXCONFIRM_CONFIRM, so choosing
         * among the three does not change what is recorded.
         */
        val CONFIRM_CONFIRM = "boxConfirm_confirm"

        /**
         * 弹框——BomoBox
         */
        val BOMO_SIGNIN = "bomo_signin"
        val BOMO_CANCLE = "bomo_signin"

        /**
         * 弹框——cancelorderBox
         */
        val CANCELORDER_BACK = "cancelOrder_back"
        /**
         * Cancel-order values use camelCase "cancelOrder_"; the reason and phone-number entries
         * yield "cancelOrder_reason" and "cancelOrder_phoneNumber".
         */
        val CANCELORDER_TEXT = "cancelOrder_text"
        val CANCELORDER_IMAGE = "cancelOrder_image"
        val CANCELORDER_SUBMIT = "cancelOrder_submit"
        val CANCELORDER_REASON = "cancelOrder_reason"
        val CANCELORDER_PHONENUMBER = "cancelOrder_phoneNumber"
        val CANCELBOX_CANCELREASON= "cancelBox_cancelReason"

        val FILTER_LABEL = "filter_label"

        val CATEGORY_ITEM = "category_item"

        /**
         * 几个收藏前弹出的事件
         */
        val PAGE_FAVORITE = "page_favorite"
        val FAVORITE_SIGNIN = "favorite_signin"
        val FAVORITE_BACK = "favorite_back"
        val FAVORITE_CONTINUE = "favorite_continue"

        /**
         * category page
         */
        val PAGE_CATEGORY = "page_category"
        /**
         * The value is "category_banner" without the "item" in the name, so it is not prefixed by
         * CATEGORY_ITEM's "category_item" the way CATEGORY_ITEM_TOTAL's "category_item_total" is.
         */
        val CATEGORY_ITEM_BANNER = "category_banner"
        val CATEGORY_ITEM_TOTAL = "category_item_total"
        val CATEGORY_SEARCH = "category_search"


        val GOODS_ALSOLIKE = "goods_alsolike"
        val GOODS_WRITE_REVIEW = "goods_write_review"

        /**
         * The box-payment values differ in case after the prefix: "boxPayment_payment",
         * "boxPayment_PAY" and "boxPayment_Close". Each must be reproduced exactly to match.
         */
        val BOXPAYMENT_PAYMENT = "boxPayment_payment"
        val BOXPAYMENT_PAY = "boxPayment_PAY"
        val BOXPAYMENT_CLOSE = "boxPayment_Close"

        /**
         * Shares its string with CONFIRM_CANCEL in the confirm-dialog section, and the next line
         * repeats CONFIRM_CONFIRM's value.
         */
        val BOXCONFIRM_CANCEL = "boxConfirm_cancel"
        val BOXCONFIRM_CONFIRM = "boxConfirm_confirm"

        /**
         * from filter
         */
        val FILTER_HOME = "filter_home"
        /**
         * Filter-screen values all begin with "filter_", which also prefixes the filter-dialog
         * entries below, so that prefix alone does not separate the screen from its dialog.
         */
        val FILTER_BAG = "filter_bag"
        val FILTER_FAVORITE = "filter_favorite"
        val FILTER_TOP = "filter_top"
        val FILTER_SORT = "filter_sort"
        val FILTER_FILTER = "filter_filter"
        val FILTER_COLOR = "filter_color"
        val FILTER_GOODS = "filter_goods"
        val FILTER_BACK = "filter_back"
        val FILTER_DIRECT = "filter_direct"
        val FILTER_MASK ="filter_mask"
        val FILTER_SLOGAN_BANNER="filter_slogan_banner"
        val FILTER_BANNER_LABEL = "filter_banner_label"
        val FILTER_SUB = "filter_sub"

        // filter 里FILETER 弹框的事件
        val FILTER_FILTER_APPLY = "filter_filter_apply"
        /**
         * Apply, clear and back use "filter_filter_", but FILTER_ATTR is "filter_attr". That
         * string is also a prefix of FILTER_ATTRIBUTES' "filter_attributes", so a prefix match on
         * it catches both.
         */
        val FILTER_FILTER_CLEAR = "filter_filter_clear"
        val FILTER_ATTR = "filter_attr"
        val FILTER_FILTER_BACK = "filter_filter_back"

        val FILTER_ATTRIBUTES = "filter_attributes"



        // goods detail click
        val GOODS_SWIPE_PIC = "goods_swipe_pic"
        val GOODS_SHARE = "goods_share"
        val GOODS_COLLECT = "goods_collect"
        val GOODS_COLLECT_CANCLE = "goods_collect_cancle"
        val GOODS_COLLECT_ALSOLIKE = "goods_collect_alsolike"
        val GOODS_ADD_TO_BAG = "goods_add_to_bag"
        val GOODS_BAG = "goods_bag"
        val GOODS_MENU = "goods_menu"
        val GOODS_SEEMORE = "goods_seemore"
        val GOODS_SUPPORT = "goods_support"
        val GOODS_ACCOUNT = "goods_account"
        val GOODS_CLICK_STYLE = "goods_click_style"
        val GOODS_SELECT = "goods_select"
        val GOODS_BACK = "goods_back"
        // add_to_bag dialog

        val GOODS_ADD_TO_BAG_DIALOG = "goods_add_to_bag_dialog"
        /**
         * GOODS_ADD_TO_BAG's "goods_add_to_bag" is a prefix of the dialog, final, showdialog and
         * tip values here, so one prefix match returns five names, not one.
         */
        val GOODS_CLOSE_BUY = "goods_close_buy"
        val GOODS_ADD_TO_BAG_FINAL = "goods_add_to_bag_final"
        val GOODS_ADD_TO_BAG_SHOWDIALOG = "goods_add_to_bag_showdialog"
        val GOODS_ADD_TO_BAG_TIP = "goods_add_to_bag_tip"

        /**
         * Both this and REMOVE_FROM_CART take their text from FirebaseAnalytics.Event, so their
         * values follow that library's predefined names rather than the "goods_" pattern used
         * around them.
         */
        val GOODS_DETAIL = FirebaseAnalytics.Event.VIEW_ITEM
        val REMOVE_FROM_CART = FirebaseAnalytics.Event.REMOVE_FROM_CART
        val GOODS_SIZING_GUIDE = "goods_sizing_guide"
        val GOODS_HEEL_TYPE_GUIDE = "goods_heel_type_guide"
        val GOODS_FINAL_SALE = "goods_final_sale"

        val GOODS_REVIEWS_COLLAPSE = "goods_reviews_collapse"
        val GOODS_REVIEW_VIEW_ALL = "goods_review_view_all"
        val GOODS_DETAILS_COLLAPSE = "goods_details_collapse"
        val GOODS_DETAILS_EXPAND = "goods_details_expand"
        val GOODS_DELIVERY = "goods_delivery"
        val GOODS_RETURNS = "goods_returns"
        val GOODS_RETURNS_LEARNMORE = "goods_returns_learnmore"
        val GOODS_CHANGE_TO_CM_INCH = "goods_change_to_cm_inch"


        // apps flyer key var

        val AF_TAG_EVENT_NAME = "af_event_name"
        /**
         * Paired with AF_TAG_EVENT_NAME. The two values differ only in their "af_" or "fb_"
         * prefix, so swapping them still yields a well-formed string.
         */
        val FB_TAG_EVENT_NAME = "fb_event_name"


        /**
         * setting
         */
        val SETTING_BACK = "setting_back"
        /**
         * Setting values use lower-case "setting_", while the help entries below use a capitalized
         * "Setting_"; the two do not match each other in a case-sensitive compare.
         */
        val SETTING_CURRENCY = "setting_currency"
        val SETTING_LANGUAGE = "setting_language"
        val SETTING_SHIP_TO = "setting_ship_to"
        val SETTING_PASSWORD = "setting_password"
        val SETTING_CLEAR = "setting_clear"
        val SETTING_SIGN_OUT = "setting_sign_out"

        /**
         * version update
         */
        val VERSION_UPDATE_LATER = "version_update_later"
        val VERSION_UPDATE_SUBMIT = "version_update_submit"

        /**
         * About Us , privacy_notice_page
         */
        val HELP_RETURN_POLICY = "Setting_Return_Policy"
        /**
         * Although named HELP_, most of these values start with "Setting_" and keep capitals, such
         * as "Setting_aboutUs". HELP_BACK and HELP_USER_SAFETY_POLICY use "help_" instead.
         */
        val HELP_PAYMENT_METHODS = "Setting_Payment_Methods"
        val HELP_SHIPING_GUIDE = "Setting_Shiping_Guide"
        val HELP_ESTIMATE_DELIVERY_TIME = "Setting_Estimate_Delivery_Time"
        val HELP_TERMS_AND_CONDITION = "Setting_Terms_and_Conditions"
        val HELP_PRIVACY_NOTICE = "Setting_Privacy_Notice"
        val HELP_BACK = "help_back"
        val HELP_USER_SAFETY_POLICY = "help_user_safety_policy"
        val HELP_ABOUT_US = "Setting_aboutUs"

        // contact us
        val ACCOUNT_CONTACT = "tickets_submit"

        // signin sign in
        val LOGIN_PAGE_BACK="login_page_back"
        /**
         * "register_success" extends REGISTER's "register", so a prefix match on the latter
         * catches both.
         */
        val REGISTER_SUCCESS= "register_success"



        /**
         * Account Page
         */
        val PAGE_ACCOUNT = "page_account"
        val ACCOUNT_SIGNIN_REGISTER = "account_signin_register"
        val ACCOUNT_MESSAGE = "account_message"
        val ACCOUNT_ORDER = "account_order"
        val ACCOUNT_AVATAR = "account_avatar"
        val ACCOUNT_ADDRESS = "account_address"
        val ACCOUNT_SETTING = "account_setting"
        val ACCOUNT_COUPONS = "account_coupons"
        val ACCOUNT_REGISTER = "account_register"
        val ACCOUNT_HELP = "account_help"
        val ACCOUNT_FAQ = "support_FAQ"

        val ACCOUNT_TRACK = "account_track"
        // recent history
        val ACCOUNT_RECENT_HISTORY_TITLE = "account_recent_history"
        /**
         * The three recent-history values all start with "account_recent_", but only two continue
         * with "history", since the goods entry is "account_recent_goods".
         */
        val ACCOUNT_RECENT_HISTORY_GOODS = "account_recent_goods"
        val ACCOUNT_RECENT_HISTORY_GO_SHOPPING = "account_recent_history_shopping"
        // wishlist
        val ACCOUNT_WISHLIST_TITLE = "account_wishlist"
        /**
         * The wishlist title value "account_wishlist" prefixes the goods and shopping values, so
         * matching it as a prefix returns all three.
         */
        val ACCOUNT_WISHLIST_GOODS = "account_wishlist_goods"
        val ACCOUNT_WISHLIST_GO_SHOPPING = "account_wishlist_shopping"

        /**
         * from Wishlist
         */
        val WISHLIST_BACK = "wishlist_back"
        /**
         * Delete-dialog values insert camelCase "deleteBomb" ("wishlist_deleteBomb_cancel"), and
         * "wishlist_delete" prefixes both of them.
         */
        val WISHLIST_DELETE = "wishlist_delete"
        val WISHLIST_DELETE_CANCEL = "wishlist_deleteBomb_cancel"
        val WISHLIST_DELETE_CONFIRM = "wishlist_deleteBomb_confirm"
        val WISHLIST_BAG = "wishlist_bag"
        val WISHLIST_ADD_TO_BAG = "wishlist_addToBag"
        val WISHLIST_AREA = "wishlist_area"

        /**
         * from Coupons
         */
        val COUPONS_AVAILABLE = "coupons_available"
        val COUPONS_USED = "coupons_used"
        val COUPONS_EXPIRED = "coupons_expired"
        val COUPONS_BACK = "coupons_back"
        val COUPONS_AREA = "coupons_area"
        /**
         * "coupons_logined_collect" is a prefix of "coupons_logined_collect_success", so an exact
         * match is needed to count only collect clicks.
         */
        val COUPONS_LOGINED_CAN_COLLECT = "coupons_logined_can_collect"
        val COUPONS_LOGINED_COLLECT = "coupons_logined_collect"
        val COUPONS_LOGINED_COLLECT_SUCCESS = "coupons_logined_collect_success"
        val COUPONS_REGISTER_AUTO_COLLECT_SUCCESS = "coupons_register_auto_collect_success"


        // share save event
        val SHARE_FACEBOOK = "share_facebook"
        val SHARE_EMAIL = "share_email"
        val SHARE_PINTEREST = "share_pinterest"
        val SHARE_TWITTER = "share_twitter"
        val SHARE_COPY = "share_copy"
        val SHARE_MORE = "share_more"
        val SHARE_SAVE = "share_save"


        // payment
        val PAYMENT_ENTERCODE = "payment_entercode"
        val PAYMENT_STANDARD = "payment_standard"
        val PAYMENT_STANDARDCOMMENT = "payment_standardcomment"
        val PAYMENT_EXPEDITED = "payment_expedited"
        val PAYMENT_EXPEDITEDCOMMENT = "payment_expeditedcomment"
        val PAYMENT_PAYBACKYES = "payment_paybackyes"
        val PAYMENT_PAYBACKNO = "payment_paybackno"

        // payment method event
        val PAYMENT_METHOD = "payment_method"
        val PAYMENT_METHODCOMMENT = "payment_methodcomment"



        // payment page 的跳转
        val PAYMENT_ADDRESSLIST = "payment_addresslist"
        /**
         * These use the lower-case "paymentbomb_" prefix, distinct from the "boxPayment_" values
         * above, though both relate to a payment dialog.
         */
        val PAYMENTBOMB_PAYMENT = "paymentbomb_payment"
        val PAYMENTBOMB_CLOSE = "paymentbomb_close"

        // card pay
        val CARD_NUMBER = "card_number"
        val CARD_DATE = "card_date"
        val CARD_SECUREICON = "card_secureicon"
        val CARD_SECURE = "card_secure"
        val CARD_ADDRESS = "card_address"
        val CARD_BACK = "card_back"
        val CARD_PAYNOW = "card_paynow"


        val DELIVERYBOMB_DELIVERY="deliverybomb_delivery"
        val DELIVERYBOMB_CLOSE="deliverybomb_close"


        // google pay
        val GOOGLEPAY_SUPPORT = "googlepay_support"
        /**
         * "googlepay_result" prefixes the processing value "googlepay_result_process", and
         * GOOGLEPAY_GPAY keeps a capital G in "googlepay_Gpay".
         */
        val GOOGLEPAY_RESULT = "googlepay_result"
        val GOOGLEPAY_RESULT_PROCESSING = "googlepay_result_process"
        val GOOGLEPAY_GPAY = "googlepay_Gpay"
        val GOOGLEPAY_BACK = "googlepay_back"
        val GOOGLEPAY_SHOW_DIALOG = "googlepay_show_dialog"
        val GOOGLEPAY_BTN_VISIBLE = "googlepay_btn_visible"
        val GOOGLEPAY_BTN_INVISIBLE = "googlepay_btn_invisible"


        // fb initiated checkout
        val FB_INIT_CHECKOUT = "fb_mobile_initiated_checkout"

        // payment coupon
        val PAYMENT_PLACEORDER = "payment_placeorder"
        val PAYMENT_BACK = "payment_back"
        val PAYMENT_APPLY = "payment_apply"
        val PAYMENT_COUPON_AVAILABLE = "payment_coupon_available"
        val PAYMENT_COUPON_USED = "payment_coupon_used"
        val PAYMENT_COUPON_EXPIRED = "payment_coupon_expired"
        val PAYMENT_AVAILABLE_AREA = "payment_available_area"
        val PAYMENT_USED_AREA = "payment_used_area"
        val PAYMENT_EXPIRED_AREA = "payment_expired_area"
        val PAYMENT_COUPON_APPLY = "payment_coupon_apply"
        val PAYMENT_COUPON_INPUT = "payment_coupon_input"
        /**
         * Unlike the other coupon entries here, this value joins "couponcode" as one word.
         */
        val PAYMENT_COUPONCODE_ERROR = "payment_couponcode_error"
        val PAYMENT_COUPON_CLOSE = "payment_coupon_close"
        val PAYMENT_FAQ = "payment_faq"

        val CLICK_CHANGE_PASSWORD="click_change_password"
        /**
         * These values start with CamelCase "ShippingAddress_", a prefix shared by no other group
         * here.
         */
        val SELECT_COUNTRY="ShippingAddress_Country"
        val SET_DEFAULT="ShippingAddress_Default"

        val BANKTRANSFER_SUBMIT="banktransfer_submit"

        // sign reminder push
        val PUSH_SIGN_REMINDER = "push_sign_reminder"
        /**
         * These two values are 39 characters each, and the goods-evaluation open value below
         * reaches 40, so this group has no room to grow if a 40-character event-name limit
         * applies.
         */
        val PUSH_SIGN_REMINDER_LOGISTICS_EVALUATION = "push_sign_reminder_logistics_evaluation"
        val PUSH_SIGN_REMINDER_GOODS_EVALUATION = "push_sign_reminder_goods_evaluation"

        val PUSH_SIGN_REMINDER_OPEN = "push_sign_reminder_open"
        val PUSH_SIGN_REMINDER_OPEN_GOODS_EVALUATION = "push_sign_reminder_open_goods_evaluation"


        val PUSH_CONVERSION_ORDER_SUCCESS = "push_conversion_order_success"

        // shipping notice
        val PUSH_SHIPPING_NOTICE_OPEN = "push_shipping_notice_open"
        /**
         * "push_shipping_notice" prefixes the open value above it, so exact matching separates the
         * notice from its open event.
         */
        val PUSH_SHIPPING_NOTICE = "push_shipping_notice"

        // payment reminder
        val PUSH_PAYMENT_REMINDER_OPEN = "push_payment_reminder_open"
        /**
         * "push_payment_reminder" prefixes the open, pay and pay-success values in this area, four
         * names in all.
         */
        val PUSH_PAYMENT_REMINDER = "push_payment_reminder"

        // payment reminder pay
        val PUSH_PAYMENT_REMINDER_PAY="push_payment_reminder_pay"
        // payment reminder pay success
        val PUSH_PAYMENT_REMINDER_PAY_SUCCESS="push_payment_reminder_pay_success"



        // style gallery list
        val STYLE_GALLERY_LIST_LIKE_CLICK  ="style_gallery_list_like_click"
        val STYLE_GALLERY_LIST_PHOTO_CLICK  ="style_gallery_list_photo_click"
        val STYLE_GALLERY_LIST_FILTER_CLICK  ="style_gallery_list_filter_click"
        val STYLE_GALLERY_LIST_LEARN_MORE_CLICK  ="style_gallery_list_learn_more_click"
        /**
         * The value is exactly 40 characters: "style_gallery_list_" is 19, "upload_my_photo_"
         * brings it to 35 and "click" to 40.
         */
        val STYLE_GALLERY_LIST_UPLOAD_MY_PHOTO_BTN_CLICK  ="style_gallery_list_upload_my_photo_click"
        /**
         * Unlike its neighbours, this value has neither "list" nor "photo" after "style_gallery_".
         * It is distinct from both STYLE_GALLERY_LIST_LIKE_CLICK and
         * STYLE_GALLERY_PHOTO_LIKE_CLICK.
         */
        val STYLE_GALLERY_LIKE_CLICK  ="style_gallery_like_click"
        val STYLE_GALLERY_UPLOAD_SUBMIT_CLICK  ="style_gallery_upload_submit_click"

        // home style gallery
        val HOME_STYLE_GALLERY_LIKE_CLICK="home_style_gallery_like_click"
        /**
         * Home-screen gallery values start with "home_style_gallery_", so they never match a
         * "style_gallery_" prefix test that anchors at the start of the string.
         */
        val HOME_STYLE_GALLERY_PHOTO_CLICK="home_style_gallery_photo_click"
        val HOME_STYLE_GALLERY_VIEW_MORE_CLICK="home_style_gallery_view_more_click"
        val HOME_STYLE_GALLERY_EXPOSURE="home_style_gallery_exposure"

    }
}
