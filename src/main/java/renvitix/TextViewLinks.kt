package renvitix

import android.widget.TextView

/**
 * Extension form of [RenviTix.setLinkClickHandler] for this TextView.
 */
fun TextView.setLinkClickHandler(text: String, underlined: Boolean, unit: (String) -> Unit) {
    RenviTix.setLinkClickHandler(this, text, underlined, unit)
}
