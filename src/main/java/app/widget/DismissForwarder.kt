/*
 * Passes the popup's dismissal on to a DismissListener only while the view reports itself
 * attached, and drops it otherwise.
 */
package app.widget

import android.widget.AutoCompleteTextView
import by.dorrinix.catalog.ui.view.OnlinerAutoCompleteTextView

class DismissForwarder(
    val view: OnlinerAutoCompleteTextView,
    val listener: OnlinerAutoCompleteTextView.DismissListener
) : AutoCompleteTextView.OnDismissListener {

    override fun onDismiss() {
        if (view.attached) {
            listener.onDismiss()
        }
    }
}
