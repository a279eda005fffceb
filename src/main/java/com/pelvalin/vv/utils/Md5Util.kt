package com.pelvalin.vv.utils

import java.security.MessageDigest

object Md5Util {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of text.
     */
    @JvmStatic
    fun getMd5(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        val hex = StringBuilder(digest.size * 2)
        for (b in digest) {
            // "and 0xff" makes a signed byte 0..255, so -1 prints "ff", not "ffffffff".
            hex.append(String.format("%02x", b.toInt() and 0xff))
        }
        return hex.toString()
    }
}
