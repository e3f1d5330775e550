/*
 * Shared no-op, declared with an explicit function type, used as CallbackTextWatcher's default
 * on-change callback.
 */
package by.dorrinix.core.common.textwatcher

val EmptyOnTextChangedListener: (CharSequence, Int, Int, Int) -> Unit =
    object : (CharSequence, Int, Int, Int) -> Unit {
        override fun invoke(s: CharSequence, start: Int, count: Int, after: Int) {
            // no-op
        }
    }
