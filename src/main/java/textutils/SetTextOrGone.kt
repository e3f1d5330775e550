package textutils

import android.view.View
import android.widget.TextView

/** Shows [text] in [view], or hides the view (gone) when there is no text. */
fun setTextOrGone(view: TextView, text: CharSequence?) {
    if (text.isNullOrEmpty()) {
        view.visibility = View.GONE
    } else {
        view.text = text
        view.visibility = View.VISIBLE
    }
}
