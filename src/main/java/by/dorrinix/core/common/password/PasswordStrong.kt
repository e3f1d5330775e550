/*
 * Rates a password as one of four strength levels, each carrying a string resource, a display
 * color and a divide value. evaluate scans the characters once and records which kinds it has seen
 * as bits in status. It then picks a level from the length and from whether upper case, lower case
 * and digits all appear.
 */
package by.dorrinix.core.common.password

import android.graphics.Color

import by.dorrinix.catalog.R

enum class PasswordStrong (val text: Int, val color: Int, val divide: Int) {
    WEAK(R.string.password_weak, Color.argb(255, 244, 67, 54), 4),
    MEDIUM(R.string.password_medium, Color.argb(255, 245, 124, 0), 3),
    STRONG(R.string.password_strong, Color.argb(255, 0, 200, 83), 2),
    VERY_STRONG(R.string.password_very_strong, Color.argb(255, 0, 200, 83), 1);

    companion object {
        fun evaluate(password: String): PasswordStrong? {
            // Empty input gets no level at all, and PasswordValidator hides its strength view on
            // null.
            if (password.isEmpty()) {
                return null
            }
            val digits = 0b10
            val symbols = 0b100
            val upperLetters = 0b1000
            val lowerLetters = 0b10000
            var status = 0b0

            // Each character sets at most one bit because every match continues; a second digit
            // falls through to the case checks, which fail for digits.
            for (c in password.toCharArray()) {
                if (status and symbols == 0 && !c.isLetterOrDigit()) {
                    status = status or symbols
                    continue
                }
                if (status and digits == 0 && c.isDigit()) {
                    status = status or digits
                    continue
                }
                // Once both case bits are set, later characters can only add the symbol or digit
                // bit.
                if (status and upperLetters != 0 && status and lowerLetters != 0) continue
                @Suppress("KotlinConstantConditions")
                if (c.isUpperCase()) {
                    status = status or upperLetters
                    continue
                }
                if (c.isLowerCase()) status = status or lowerLetters
            }

            // Eight or fewer characters is always level 0. "abcdefghij" (10 characters, no upper
            // case or digit) gives 1. "Abcdefgh1" (9 characters, all three kinds) gives 2. The
            // same mix at 33 or more characters gives 3.
            var level = when {
                password.length > 8 -> {
                    when (status and upperLetters != 0 && status and lowerLetters != 0 && status and digits != 0) {
                        false -> 1
                        true -> {
                            when (password.length > 32) {
                                false -> 2
                                true -> 3
                            }
                        }
                    }
                }
                else -> 0
            }

            return when (level) {
                0 -> WEAK
                1 -> MEDIUM
                2 -> STRONG
                3 -> VERY_STRONG
                else -> VERY_STRONG
            }
        }
    }
}
