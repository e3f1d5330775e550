/*
 * Clears the paint's underline flag so the covered text draws without an underline.
 */
package by.dorrinix.catalog.screen.cart.controller.model

import android.text.TextPaint
import android.text.style.UnderlineSpan

class NoUnderlineSpan : UnderlineSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
