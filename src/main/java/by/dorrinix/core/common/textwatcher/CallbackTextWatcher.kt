/*
 * Adapts TextWatcher to three function values and forwards each callback's arguments unchanged.
 * Any callback left out defaults to a shared no-op object, so callers supply only the ones they
 * need.
 */
package by.dorrinix.core.common.textwatcher

import android.text.Editable
import android.text.TextWatcher

open class CallbackTextWatcher(
    private val afterTextChangedCallback: (Editable) -> Unit = EmptyAfterTextChangedListener,
    private val beforeTextChangedCallback: (CharSequence, Int, Int, Int) -> Unit = EmptyBeforeTextChangedListener,
    private val onTextChangedCallback: (CharSequence, Int, Int, Int) -> Unit = EmptyOnTextChangedListener
): TextWatcher {

    override fun afterTextChanged(s: Editable) {
        afterTextChangedCallback(s)
    }

    /**
     * This method is final, so a subclass can override the after-change and on-change callbacks
     * but must pass a function for this one.
     */
    final override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        beforeTextChangedCallback(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        onTextChangedCallback(s, start, before, count)
    }
}
