/*
 * Input filter that rejects a whole inserted chunk when any character in it is an emoji-like
 * symbol or half of a surrogate pair.
 */
package by.dorrinix.core.common.emoji

import android.text.InputFilter
import android.text.Spanned

/**
 * Prevents entering any character from the classes
 *   Character.OTHER_SYMBOL == 28
 *   Character.SURROGATE    == 19
 */
class EmojiExcludeFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        for (index in start until end) {
            val type = Character.getType(source[index])
            if (type == Character.OTHER_SYMBOL.toInt() || type == Character.SURROGATE.toInt()) {
                // Empty string discards the entire chunk, so pasting "hi" followed by an emoji
                // inserts nothing; returning null keeps the source as typed.
                return ""
            }
        }

        return null
    }
}
