/*
 * Generic response envelope holding a numeric status code, a message and a typed payload, with
 * known status codes kept as constants.
 */
package com.pelvalin.vv.bean

open class BaseResponse<T> {
    companion object {
        /**
         * Values compared against code; of these, only RESPONSE_ERROR changes what isSuccess
         * returns.
         */
        val RESPONSE_SUCCESS = 0
        val RESPONSE_ERROR = 1


        val RESPONSE_NEED_LOGIN = 4
        val RESPONSE_HAS_LOGIN = 999

        /**
         * 购物车为空
         */
        val RESPONSE_CART_IS_EMPTY = 16

        /**
         * 订单已支付
         */
        val RESPONSE_ORDER_IS_PAYED = 23

        /**
         * 超过库存
         */
        val RESPONSE_OUT_OF_STOCK = 24

        /**
         * 提交订单时，购物车为空
         */
        val RESPONSE_COMMIT_ORDER_CART_IS_EMPTY = 14

        /**
         * 清空购物车重新下单
         */
        val RESPONSE_NEED_CLEAR_CART = 34

    }

    var code = 0
    var msg = ""
    /**
     * Payload of type T; stays null until assigned.
     */
    var data: T? = null
    var error = 0

    /**
     * True for every code except 1, so codes such as 4 or 16 also count as success.
     */
    fun isSuccess(): Boolean {
        return code != RESPONSE_ERROR
    }

    override fun toString(): String {
        return "BaseResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}'
    }
}
