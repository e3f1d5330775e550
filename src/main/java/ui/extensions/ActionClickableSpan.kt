/*
 * A span whose click runs the stored action and ignores the clicked view.
 */
package ui.extensions

import android.text.style.ClickableSpan
import android.view.View

class ActionClickableSpan(val action: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        action()
    }
}
