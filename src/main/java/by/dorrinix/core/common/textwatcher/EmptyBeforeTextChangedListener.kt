/*
 * Shared no-op used as CallbackTextWatcher's default before-change callback; its type is inferred
 * from the object.
 */
package by.dorrinix.core.common.textwatcher

val EmptyBeforeTextChangedListener =
    object : (CharSequence, Int, Int, Int) -> Unit {
        override fun invoke(s: CharSequence, start: Int, count: Int, after: Int) {
            // no-op
        }
    }
