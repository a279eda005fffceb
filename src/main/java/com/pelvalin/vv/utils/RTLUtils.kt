package com.pelvalin.vv.utils

import android.support.v4.text.TextUtilsCompat
import android.support.v4.view.ViewCompat
import java.util.Locale

/**
 * Follows the default locale, not the layout direction set on any view.
 */
object RTLUtils {

    /**
     * Whether the current language is written right to left.
     */
    @JvmStatic
    fun isRTL(): Boolean =
            TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL
}
