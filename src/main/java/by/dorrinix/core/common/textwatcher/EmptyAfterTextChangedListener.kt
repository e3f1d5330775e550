/*
 * Shared no-op used as CallbackTextWatcher's default after-change callback.
 */
package by.dorrinix.core.common.textwatcher

import android.text.Editable

object EmptyAfterTextChangedListener : (Editable) -> Unit {
    override fun invoke(s: Editable) {
        // no-op
    }
}
