/*
 * A span that keeps its text from being drawn underlined.
 */
package by.dorrinix.catalog.screen.cart.controller.model

import android.text.TextPaint
import android.text.style.UnderlineSpan

class NoUnderlineSpan2 : UnderlineSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }

}
