/*
 * Works on down and up touches: it finds the character under the finger and any clickable span on
 * it. On down it selects the span's text. On up it clears the selection, then offers a URLSpan's
 * address to the listener or calls the span's own onClick. Other actions, and touches off any
 * span, go to LinkMovementMethod.
 */
package com.pelvalin.vv.utils

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * LinkMovementMethod that hands a tapped link's address to the listener; the link opens its
 * address itself only when the listener returns false.
 */
class LinkMovementMethodEx(private val listener: LinkClickListener) : LinkMovementMethod() {

    interface LinkClickListener {
        fun onLinkClick(url: String): Boolean
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(widget, buffer, event)
        }
        // Converts to text coordinates by removing the padding and adding the scroll, so a tap at
        // x 60 with 16 px padding and 20 px scroll lands at 64.
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val layout = widget.layout ?: return super.onTouchEvent(widget, buffer, event)
        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
        val spans = buffer.getSpans(offset, offset, ClickableSpan::class.java)
        if (spans.isEmpty()) {
            Selection.removeSelection(buffer)
            return super.onTouchEvent(widget, buffer, event)
        }
        // When spans overlap, only the first one returned is handled.
        val span = spans[0]
        if (action == MotionEvent.ACTION_DOWN) {
            Selection.setSelection(buffer, buffer.getSpanStart(span), buffer.getSpanEnd(span))
            return true
        }
        Selection.removeSelection(buffer)
        // Clickable spans that are not URLSpans skip the listener and always run their own
        // onClick.
        if (span is URLSpan && listener.onLinkClick(span.url)) {
            return true
        }
        span.onClick(widget)
        return true
    }
}
