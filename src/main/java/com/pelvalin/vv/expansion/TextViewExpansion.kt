/*
 * Puts each space-separated word of a TextView's text on its own line; for example, "Buy now"
 * becomes "Buy\nnow\n".
 */
package com.pelvalin.vv.expansion

import android.widget.TextView

fun TextView.setTextNotWrap(color: String) {
    // 根据空格拆分字符串
    var textArray =
        text.toString().split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()
    val buffer = StringBuffer()
    for (i in textArray.indices) {
        buffer.append(textArray[i] + "\n")
    }
    text = buffer.toString()
}
