/*
 * Does double arithmetic through BigDecimal and cuts each result to a fixed number of decimals,
 * truncating toward zero instead of rounding.
 */
package com.pelvalin.vv.utils

import java.math.BigDecimal

object UtilsBigDecimal {

    const val DECIMAL_POINT_NUMBER = 2

    /**
     * 提供（相对）精确的加法运算。
     *
     * @param d1 加数
     * @param d2 加数
     */
    @JvmStatic
    fun add(d1: Double, d2: Double): Double {
        // valueOf goes through the double's string form, so 0.1 enters as exactly 0.1; add(1.005,
        // 0.002) gives 1.007, cut to 1.0.
        val b1 = BigDecimal.valueOf(d1)
        val b2 = BigDecimal.valueOf(d2)
        return b1.add(b2)
                .setScale(DECIMAL_POINT_NUMBER, BigDecimal.ROUND_DOWN)
                .toDouble()
    }



    /**
     * 提供（相对）精确的减法运算。
     *
     * @param d1 被减数
     * @param d2 减数
     */
    @JvmStatic
    fun sub(d1: Double, d2: Double): Double {
        val b1 = BigDecimal.valueOf(d1)
        val b2 = BigDecimal.valueOf(d2)
        // Truncation is toward zero, so sub(1.0, 1.239) = -0.239 becomes -0.23, not -0.24.
        return b1.subtract(b2)
                .setScale(DECIMAL_POINT_NUMBER, BigDecimal.ROUND_DOWN)
                .toDouble()
    }


    /**
     * 提供（相对）精确的乘法运算,保留pointNumber位小数,多余位数舍去.
     *
     * @param d1 乘数1
     * @param d2 乘数2
     * @param pointNumber 保留的小数位数
     */
    @JvmStatic
    fun mul(d1: Double, d2: Double,pointNumber:Int): Double {
        val b1 = BigDecimal.valueOf(d1)
        val b2 = BigDecimal.valueOf(d2)
        // pointNumber sets the kept scale: mul(2.5, 1.333, 2) = 3.3325 becomes 3.33.
        return b1.multiply(b2)
                .setScale(pointNumber, BigDecimal.ROUND_DOWN)
                .toDouble()
    }

    @JvmStatic
    fun div(d1: Double, d2: Double): Double {
        val b1 = BigDecimal.valueOf(d1)
        val b2 = BigDecimal.valueOf(d2)
        // The scale is applied inside the division, so div(10.0, 3.0) gives 3.33; a zero divisor
        // throws ArithmeticException.
        return b1.divide(b2, DECIMAL_POINT_NUMBER, BigDecimal.ROUND_DOWN)
                .toDouble()
    }

}
