/*
 * Wraps one mutable message string and declares the string constants it is expected to carry;
 * nothing in the class checks that the message is one of them.
 */
package com.pelvalin.vv.bean.event

class MessageEvent(var message:String){
    /**
     * These are compile-time constants, so callers compare exact text: "LoginOut" and "loginout"
     * would not match.
     */
    companion object {
        const val SHOW_MENU="showMenu"
        const val LOGINOUT="LoginOut"//退出登录
        const val LOGIN_UN="UnLogin"//未登录
        const val LOGIN_CANCEL="CancelLogin"//取消登录
        const val LOGIN_OK="LoginOk"//登录成功
        const val RELOAD_USERINFO="reload_userinfo"
        /**
         * Differs from RELOAD_USERINFO only by its suffix, so the two are separate values.
         */
        const val RELOAD_USERINFO_NOT_LOGIN="reload_userinfo_not_login"
        const val UPDATE_BAG= "Update_Bag"
        const val PAYMENT_PAGE= "payment_page"
        const val REFRESH_BAG="Refresh_bag"
        const val REFRESH_BAG_FROM_JS="Refresh_Bag_From_Js" //js刷新购物袋
        const val REFRESH_RECENT_HISTORY="refresh_recent_history" //刷新最近浏览
        const val REFRESH_FAVORITE="Refresh_Favorite"
        const val ADD_TO_BAG="add_to_bag" // 加入购物袋后刷新
        const val CART_UPDATE_DONE= "cart_update_done"  //购物车更新结束
        const val FAVORITE_ADD_TO_BAG="favorite_add_to_bag" // 加入购物袋后刷新收藏夹状态
        const val RELOAD_PRODUCT ="reload_product"
        /**
         * Separate from RELOAD_PRODUCT, so a check for one does not match the other.
         */
        const val COLOR_RELOAD_PRODUCT ="color_reload_product"
        const val RELOAD_ADD_BAG_DIALOG="reload_add_to_bag_dialog" // 刷新添加到购物车的dialog
        const val REFRESH_CORNER_MARK="refresh_corner_mark" // 刷新角标
        const val ENTER_NEW_ADDRESS="enter_new_address"

    }
}
