package by.dorrinix.authentication.core.format

import android.widget.TextView
import renvitix.RenviTix

/**
 * Shows Html text whose links call back into the app instead of opening a browser by themselves.
 */
object TextFormatter {

    val instance: TextFormatter
        get() = this

    /**
     * Each link in [text] passes its URL to [widgetInvoker]; links are underlined only when
     * [isClickable] is true. The caller sets a LinkMovementMethod so that taps reach the links.
     */
    @JvmStatic
    fun makeLinkClickable(textView: TextView, text: String, isClickable: Boolean, widgetInvoker: (String) -> Unit) {
        RenviTix.setLinkClickHandler(textView, text, isClickable, widgetInvoker)
    }
}
