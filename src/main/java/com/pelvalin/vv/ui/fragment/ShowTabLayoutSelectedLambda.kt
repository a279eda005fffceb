/*
 * Builds the analytics bundle for a tab selection, labelled with the current config's native URL;
 * throws if curNativeConfig is null.
 */
package com.pelvalin.vv.ui.fragment

import android.os.Bundle
import com.pelvalin.vv.google.EventData

internal class ShowTabLayoutSelectedLambda(private val fragment: ProductListFragment) : () -> Bundle {
        override fun invoke(): Bundle {
            val data = EventData()
            data.put(EventData.param.EVENT_LABEL, fragment.curNativeConfig!!.nativeUrl)
            return data.done()
        }
    }
