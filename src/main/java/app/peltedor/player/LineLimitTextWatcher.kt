/*
 * After each edit, trims input that goes past owner.maxLines and shows the owner's counter only
 * while the text is non-empty. The before-change and on-change hooks do nothing.
 */
package app.peltedor.player

import android.text.Editable
import android.text.TextWatcher
import app.widget.scroll.EditTextView

class LineLimitTextWatcher(
    val editText: EditTextView,
    val owner: LineLimitOwner
) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun afterTextChanged(s: Editable?) {
        val lineCount = editText.lineCount
        // The trim runs only when there are strictly more lines than maxLines.
        if (lineCount > owner.maxLines) {
            // Remove the character that pushed the text over the line limit
            s?.delete(
                editText.selectionEnd - 1,
                editText.selectionStart
            )
        }

        // This reads the text after any trim, so deleting the last character hides the counter.
        // Null text counts as length zero.
        if ((editText.text?.length ?: 0) > 0) {
            owner.showCounter()
        } else {
            owner.hideCounter()
        }
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }
}
