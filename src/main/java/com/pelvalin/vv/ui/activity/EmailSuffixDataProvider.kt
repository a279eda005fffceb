/*
 * Builds an analytics event bundle whose label is the email with everything before the first @
 * stripped, so only the domain part remains.
 */
package com.pelvalin.vv.ui.activity

import android.os.Bundle
import com.pelvalin.vv.google.EventData
import java.util.regex.Pattern

class EmailSuffixDataProvider(private val email: String?) : () -> Bundle {
    override fun invoke(): Bundle {
        val eventData = EventData()
        val p = Pattern.compile("^[^@]*")
        val m = p.matcher(email ?: "")
        val suffix = m.replaceAll("")
        eventData.put(EventData.param.EVENT_LABEL, suffix)
        return eventData.done()
    }
}
