package com.pelvalin.vv.base.constant

/**
 * Names of the stored settings (SPUtils keys), cookie names and request codes shared by screens.
 */
object Key {
    /**
     * Name of the SharedPreferences file that SPUtils reads and writes.
     */
    val SP_NAME = "vv_config"

    val USER_ID = "user_id"
    val USER_EMAIL = "user_email"
    val USER_PASSWORD = "user_password"

    /**
     * Wishlist and bag badge counts, stored as ints.
     */
    val LOVE_COUNT = "love_count"
    val BAG_COUNT = "bag_count"

    /**
     * Search words joined with ";".
     */
    val SEARCH_HISTORY = "search_history"

    /**
     * JSON object of recently viewed goods (goods id to image url), rebuilt as an LruHashMap.
     */
    val GOODS_VISIT_HISTORY = "goods_visit_history"
    val LIKE_HISTORY = "like_history"
    val GOODS_MIX_PAGE = "goods_mix_page"

    val FCM_TOKEN = "fcm_token"

    /**
     * JSON object of user id to the number of times the coupon dialog was closed.
     */
    val CLOSE_COUPON_DIALOG_COUNT = "close_coupon_dialog_count"
    val IS_TODAY_FIRST_SHOW = "is_today_first_show"
    val CLEAR_COUPON_CACHE_TIMESTAMP = "clear_coupon_cache_timestamp"

    /**
     * Time in milliseconds the home pop-up banner was last shown.
     */
    val HOME_DIALOG_SHOW_TIME = "home_dialog_show_time"

    /**
     * Side bar lists kept as Gson JSON between launches.
     */
    val LANGUAGE_LIST = "language_list"
    val COUNTRY_LIST = "country_list"
    val CURRENCY_LIST = "currency_list"

    val USER_COUNTRY_UCID = "user_country_ucid"

    /**
     * The currency marked as chosen until the user picks one.
     */
    val USER_DEFAULT_CURRENCY = "USD"

    /**
     * Query parameters of a deep link that name the campaign the app was opened from.
     */
    val CAMPAIGN_SOURCE_PARAM = "utm_source"
    val CAMPAIGN_MEDIUM_PARAM = "utm_medium"
    val CAMPAIGN_CAMPAIGN_PARAM = "utm_campaign"

    /**
     * Name of the cookie in which the site keeps the bag count.
     */
    val CART_QUANTITY_IN_COOKIE = "cart_quantity"

    /**
     * Request code of the file chooser opened for a web page's file input.
     */
    val IMAGE_CHOOSER_RESULT_CODE = 1001
}
