package by.dorrinix.core.common.textwatcher

import android.text.Editable
import android.text.TextWatcher

/**
 * Forwards each TextWatcher event to its lambda. Callbacks that aren't given default to no-ops.
 */
open class CallbackTextWatcher(
    private val afterTextChangedCallback: (Editable) -> Unit = EmptyAfterTextChangedListener,
    private val beforeTextChangedCallback: (CharSequence, Int, Int, Int) -> Unit = EmptyBeforeTextChangedListener,
    private val onTextChangedCallback: (CharSequence, Int, Int, Int) -> Unit = EmptyOnTextChangedListener
): TextWatcher {

    override fun afterTextChanged(s: Editable) {
        afterTextChangedCallback(s)
    }

    /**
     * This is final, so subclasses change this step only by passing a callback.
     */
    final override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {
        beforeTextChangedCallback(s, i, i1, i2)
    }

    override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {
        onTextChangedCallback(s, i, i1, i2)
    }
}
