package filters

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps emoji and other pictographs out of free-text fields (comments, town and street search):
 * characters of a surrogate pair and other symbols are dropped, everything else passes as typed.
 */
class SmsCodeInputFilter : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val kept = StringBuilder()
        for (index in start until end) {
            val char = source[index]
            val type = Character.getType(char).toByte()
            if (type != Character.SURROGATE && type != Character.OTHER_SYMBOL) {
                kept.append(char)
            }
        }
        // Null keeps the typed text unchanged.
        return if (kept.length == end - start) null else kept
    }
}
