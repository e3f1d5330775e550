/*
 * Collects card-entry helpers: a drawable lookup for selected versus normal payment rows, brand
 * tables that describe each card by numeric prefix ranges plus length and security-code limits, a
 * prefix matcher over those tables, and two TextWatchers that reformat input as it is typed.
 * detectCardType reads only CardTypes and does not depend on the watchers. Each watcher rewrites
 * the whole Editable and has its own formatting flag, so the afterTextChanged call caused by that
 * rewrite returns at once instead of formatting again.
 */
package by.dorrinix.payment.core.utils

import android.text.Editable
import android.text.TextWatcher
import androidx.annotation.Keep
import by.dorrinix.catalog.R
import org.threeten.bp.LocalDate

object CreditCardUtils {

    fun getPaymentBackground(selected: Boolean) = if (selected) {
        R.drawable.bg_payment_selected
    } else {
        R.drawable.bg_payment_normal
    }

    @Keep
    enum class RaldaviaCardType(
            val patterns: List<IntRange>,
            val code: String,
            val minLength: Int,
            val codeSize: Int,
            val maxLength: Int,
    ) {
        RALDAVIA(listOf(IntRange(0, 9)), "CVC", 16, 3, 19),
        ;
    }

    /**
     * Each brand's patterns are closed IntRanges in which every integer, written in decimal, is a
     * candidate number prefix: 51..55 stands for the prefixes 51 to 55, and 34..34 names one
     * prefix. code is the label for the security code, codeSize is its digit count, and minLength
     * and maxLength are the declared limits on the card number length.
     */
    @Keep
    enum class CardTypes(
        val patterns: List<IntRange>,
        val code: String,
        val minLength: Int,
        val codeSize: Int,
        val maxLength: Int,
    ) {
        VISA(
                patterns = listOf(IntRange(4, 4)),
                code = "CVV",
                minLength = 16,
                codeSize = 3,
                maxLength = 23,
        ),

        MASTERCARD(
                patterns = listOf(
                        IntRange(51, 55),
                        IntRange(2221, 2229),
                        IntRange(223, 229),
                        IntRange(23, 26),
                        IntRange(270, 271),
                        IntRange(2720, 2720)
                        ),
                code = "CVC",
                minLength = 16,
                codeSize = 3,
                maxLength = 19
        ),
        AMERICAN_EXPRESS(
                patterns = listOf(
                        IntRange(34, 34),
                        IntRange(37, 37)
                ),
                code = "CID",
                minLength = 15,
                codeSize = 4,
                maxLength = 18,
        ),
        DINERS_CLUB(
                patterns = listOf(
                        IntRange(300, 305),
                        IntRange(36, 36),
                        IntRange(38, 38),
                        IntRange(39, 39)
                ),
                code = "CVV",
                minLength = 14,
                codeSize = 3,
                maxLength = 23,
        ),
        DISCOVER(
                patterns = listOf(
                        IntRange(6011, 6011),
                        IntRange(644, 649),
                        IntRange(65, 65)
                ),
                code = "CID",
                minLength = 16,
                codeSize = 3,
                maxLength = 23,
        ),
        JCB(
                patterns = listOf(
                        IntRange(2131, 2131),
                        IntRange(1800, 1800),
                        IntRange(3528, 3589)
                ),
                code = "CVV",
                minLength = 16,
                codeSize = 3,
                maxLength = 23,
        ),
        UNIONPAY(
                patterns = listOf(
                        IntRange(620, 620),
                        IntRange(624, 626),
                        IntRange(62100, 62182),
                        IntRange(62184, 62197),
                        IntRange(62200, 62205),
                        IntRange(622010, 622999),
                        IntRange(622018, 622018),
                        IntRange(622019, 622999),
                        IntRange(62207, 62209),
                        IntRange(622126, 622925),
                        IntRange(623, 626),
                        IntRange(6270, 6270),
                        IntRange(6272, 6272),
                        IntRange(6276, 6276),
                        IntRange(627700, 627779),
                        IntRange(627781, 627799),
                        IntRange(6282, 6289),
                        IntRange(6291, 6291),
                        IntRange(6292, 6292)
                ),
                code = "CVN",
                minLength = 14,
                codeSize = 3,
                maxLength = 23,
        ),
        /**
         * The 6..6 range lets any number starting with 6 match MAESTRO with length 1, so MAESTRO
         * is returned only when no longer prefix, such as DISCOVER's 6011, also matches.
         */
        MAESTRO(
                patterns = listOf(
                        IntRange(493698, 493698),
                        IntRange(500000, 506698),
                        IntRange(506779, 508999),
                        IntRange(56, 59),
                        IntRange(63, 63),
                        IntRange(67, 67),
                        IntRange(6, 6)
                ),
                code = "CVC",
                minLength = 12,
                codeSize = 3,
                maxLength = 23,
        ),
        /**
         * Several ELO prefixes start with 4 or 5. For example, 4011 78... matches VISA's 4 at
         * length 1 and then ELO's 401178 at length 6, so ELO is returned.
         */
        ELO(
                patterns = listOf(
                        IntRange(401178, 401178),
                        IntRange(401179, 401179),
                        IntRange(438935, 438935),
                        IntRange(457631, 457631),
                        IntRange(457632, 457632),
                        IntRange(431274, 431274),
                        IntRange(451416, 451416),
                        IntRange(457393, 457393),
                        IntRange(504175, 504175),
                        IntRange(506699, 506778),
                        IntRange(509000, 509999),
                        IntRange(627780, 627780),
                        IntRange(636297, 636297),
                        IntRange(636368, 636368),
                        IntRange(650031, 650033),
                        IntRange(650035, 650051),
                        IntRange(650405, 650439),
                        IntRange(650485, 650538),
                        IntRange(650541, 650598),
                        IntRange(650700, 650718),
                        IntRange(650720, 650727),
                        IntRange(650901, 650978),
                        IntRange(651652, 651679),
                        IntRange(655000, 655019),
                        IntRange(655021, 655058)
                ),
                code = "CVE",
                minLength = 16,
                codeSize = 3,
                maxLength = 19,
        ),
        MIR(
                patterns = listOf(IntRange(2200, 2204)),
                code = "CVP2",
                minLength = 16,
                codeSize = 3,
                maxLength = 23,
        ),
        HIPER(
            patterns = listOf(
                    IntRange(637095, 637095),
                    IntRange(637568, 637568),
                    IntRange(637599, 637599),
                    IntRange(637609, 637609),
                    IntRange(637612, 637612)
            ),
            code = "CVC",
            minLength = 16,
            codeSize = 3,
            maxLength = 19,
        ),
        HIPERCARD(
                patterns = listOf(
                        IntRange(606282, 606282)
                ),
                code = "CVC",
                minLength = 16,
                codeSize = 3,
                maxLength = 19,
        )
    }

    // Picks the card type whose range value is the longest prefix of the number
    fun detectCardType(creditCard: String): CardTypes? {
        // This holds the length of the best prefix found so far. Starting at 0 means the first
        // full match of any length is taken.
        var intersectionLength = 0
        // This stays null when no prefix matches, including for empty or all-space input.
        var cardType: CardTypes? = null

        // Enum order matters: because of the >= below, a later brand whose prefix has the same
        // length as the current best replaces it.
        for (cardTypes in CardTypes.values()) {
            for (patterns in cardTypes.patterns) {
                val value = creditCard.replace(" ", "")

                // Each range is walked value by value, so a wide range such as 622010..622999
                // costs one string comparison per integer in it.
                for (currentValue in patterns.first .. patterns.last) {
                    val iValue = currentValue.toString()
                    var length = 0

                    for (i in iValue.indices) {
                        // The length test comes first, so value[i] is never read past the end of
                        // the input. A prefix longer than the typed digits fails at i = 0 and
                        // cannot match, so typing only 2 gives null rather than MIR.
                        if (iValue.length <= value.length && iValue[i] == value[i]) {
                            length ++
                        } else break
                    }

                    // Only a prefix matched in full counts. Example: 2200 1234 strips to 22001234.
                    // It matches two digits of 2221 and fails that range, fails 23..26, and then
                    // matches MIR's 2200 with length 4.
                    if (length == iValue.length) {
                        if (length >= intersectionLength) {
                            intersectionLength = length
                            cardType = cardTypes
                        }
                    }
                }
            }
        }
        return cardType
    }

    /**
     * The watcher groups digits in fours separated by single spaces, so 12345678 becomes 1234
     * 5678. Text of four characters or fewer is left as typed.
     */
    class CardNumberSpacingWatcher : TextWatcher {
        /**
         * This is set while the watcher rewrites the text, because s.replace fires
         * afterTextChanged again on this same watcher.
         */
        private var formatting = false
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            val sLength: Int = s?.length ?: 0

            if (formatting) return

            formatting = true
            // From length 5 on, all spaces are stripped and put back. So 1234 followed by a space
            // strips to 1234, gets no space back, and loses the trailing space.
            if (sLength > 4) {
                val formattedCard = StringBuffer(s.toString().replace(" ", ""))
                // Spaces go at indices 4, 9, 14 and so on. Each insert shifts the following digits
                // right by one, so the next gap is five characters later.
                var i = 4
                while (i < formattedCard.length) {
                    formattedCard.insert(i, " ")
                    i += 5
                }

                // The whole content is replaced, so the result does not depend on where in the
                // field the edit happened.
                s?.replace(0, sLength, formattedCard)
            }
            formatting = false
        }
    }

    // Formats the input as MM/YY, clamping the month and the year
    class ExpiryDateWatcher : TextWatcher {
        /**
         * This blocks the nested afterTextChanged caused by s.replace below, which would otherwise
         * reformat text that is already formatted.
         */
        private var formatting = false
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            val sLength: Int = s?.length ?: 0

            if (formatting) return

            formatting = true

            // The watcher works on digits only: slashes are removed here, and one slash is put
            // back at index 2 later.
            val date = StringBuffer(s.toString().replace("/", ""))

            // At most four digits, MMYY, are kept; any extra typed digits are dropped.
            if (date.length > 4) {
                date.delete(4, date.length)
            }
            // Text that toInt cannot parse, such as letters or an empty string, clears the field.
            // The flag is reset before the early return so that later edits are still handled.
            try {
                date.toString().toInt()
            } catch(e: NumberFormatException) {
                s?.replace(0, sLength, "")
                formatting = false
                return
            }

            // sLength is measured before slashes are removed, so this branch runs from the third
            // character on, as in 12/ or 123.
            if (sLength > 2) {
                // The first two digits are read as the month.
                val mm = date.substring(0, 2).toInt()

                // A month above 12 becomes 12 and 00 becomes 01, so 1525 turns into 12/25 and 0025
                // into 01/25.
                if (mm > 12) {
                    date.replace(0, 2, "12")
                } else if (mm < 1 && date.length >= 2) {
                    date.replace(0, 2, "01")
                }

                // The year is checked only once both YY digits are present.
                if (date.length == 4) {
                    val currentYear = LocalDate.now().year.toString()
                    // This keeps the last two digits of the current year, taken from the
                    // threetenbp LocalDate.now() in the default time zone.
                    val year: String = currentYear.substring(2, currentYear.length)

                    val intYear = year.toInt()
                    val intYY = date.substring(2, date.length).toInt()

                    // A YY below the current two-digit year is raised to it, so past years are
                    // pulled up to the current one. Equal or later years are kept.
                    if (intYY < intYear) {
                        date.replace(2, date.length, intYear.toString())
                    }
                }

                // The slash goes right after the month, so 123 becomes 12/3.
                date.insert(2, "/")
            } else {
                // With two or fewer characters, the whole entry is read as one number; a single
                // digit can never exceed 12.
                val firstCheck = date
                        .toString()
                        .toInt()

                // So 13 becomes 12 and 00 becomes 01, while a lone 0 is kept because its length is
                // 1 and a second digit can still follow.
                if (firstCheck > 12) {
                    date.replace(0, 2, "12")
                } else if (firstCheck < 1 && date.length >= 2) {
                    date.replace(0, 2, "01")
                }
            }

            // The whole field is replaced with the rebuilt text, and the flag is cleared
            // afterwards so that the next user edit is formatted.
            s?.replace(0, sLength, date)
            formatting = false
        }
    }
}
