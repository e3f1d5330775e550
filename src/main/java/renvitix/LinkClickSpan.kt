/*
 * A click span that passes its URLSpan's link to the callback, then rebuilds the TextView's text
 * from the same HTML, so every link span is created anew on each click.
 */
package renvitix

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

internal class LinkClickSpan(
    private val callback: (String) -> Unit,
    private val span: URLSpan,
    private val textView: TextView,
    private val text: String,
    private val underlined: Boolean
) : ClickableSpan() {
    override fun onClick(widget: View) {
        callback(span.url)
        RenviTix.setLinkClickHandler(textView, text, underlined, callback)
    }
}
