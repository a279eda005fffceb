/*
 * Collects the string keys used in analytics bundles, grouped into generic event, item, AF,
 * Facebook and UTM fields, and read through the companion object as EventData.param.
 */
package com.pelvalin.vv.google

class Param {
    companion object {
        val DEVICE_ID = "device_id"
        val DEVICE_TYPE = "device_type"
        val LIFE_TIME = "life_time"

        val VALUE = "value"
        val PRICE = "price"
        val QUANTITY = "quantity"
        val SEARCH_TERM = "search_term"
        val TEST_VAL = "test_val"

        /**
         * EVENT_VALUE starts as the same key as VALUE and can be reassigned only inside this
         * companion.
         */
        var EVENT_VALUE = VALUE
            private set
        val CURRENCY = "currency"

        val NEXT_PAGE = "next_page"

        val ITEM_ID = "item_id"

        val ITEM_NAME = "item_name"

        val ITEM_BRAND = "item_brand"

        val ITEM_CATEGORY = "item_category"

        val ITEM_LOCATION_ID = "item_location_id"

        val ITEMS = "items"
        val SEARCH_HOT_ITEM = "search_hot_item"

        val SEARCH_HISTORY_ITEM = "item_search_history"

        val EVENT_CATEGORY = "event_category"

        val EVENT_LABEL = "event_label"

        val FROM_BACK = "from_back"

        val OPEN_FROM = "open_from"

        // AF
        val AF_DEVICE_ID = "af_device_id"
        val AF_MEDIA_SOURCE = "media_source"
        val AF_CLICK_TIME = "click_time"
        val AF_INSTALL_TIME = "install_time"
        val AF_INSTALL_TYPE = "install_type"
        val AF_CAMPAIGN = "campaign"


        // facebook
        val FB_CURRENCY = "fb_currency"
        val FB_NUM_ITEMS = "fb_num_items"
        val FB_PAY_INFO_AVAILABEL = "fb_payment_info_available"
        /**
         * Unlike the other Facebook keys, this one has no fb_ prefix; Analytics.push stores the
         * parsed checkout value under it.
         */
        val FB_VALUE_TO_SUM = "valueToSum"

        val UTM_SOURCE = "source"
        val UTM_MEDIUM = "medium"
        /**
         * UTM_CAMPAIGN and AF_CAMPAIGN share the key "campaign", so both write the same bundle
         * entry.
         */
        val UTM_CAMPAIGN = "campaign"
    }

}
