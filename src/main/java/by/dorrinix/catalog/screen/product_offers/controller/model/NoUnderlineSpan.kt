/*
 * Span that clears the paint's underline flag, so the text it covers draws without an underline.
 */
package by.dorrinix.catalog.screen.product_offers.controller.model

import android.text.TextPaint
import android.text.style.UnderlineSpan

class NoUnderlineSpan : UnderlineSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
