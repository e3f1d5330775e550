/*
 * Collects payment-card helpers: brand detection by number prefix, an expiry check, an
 * expiry-string splitter, and two TextWatchers that reformat an Editable as the user types. Each
 * watcher keeps only a reentrancy flag, because writing the formatted text back into the Editable
 * fires afterTextChanged again. The other functions use only their arguments and the current date.
 * detectCardType walks CardType, never RaldaviaCardType.
 */
package by.dorrinix.catalog.util

import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCard
import org.threeten.bp.LocalDate
import u7.CreditCardEntity
import android.text.Editable
import android.text.TextWatcher

object CardUtils {

    /**
     * Strips spaces and tests every integer in every CardType range as a literal leading string of
     * the number, keeping the longest match. For example, 6011 0000 matches MAESTRO's 6 and
     * DISCOVER's 6011, so DISCOVER wins. For 4011 78xx, ELO's 401178 beats VISA's 4. Returns null
     * when nothing matches, including for empty input.
     */
    fun detectCardType(creditCard: String): CardType? {
        val creditNumber = creditCard.replace(" ", "")
        var cardType: CardType? = null
        var computedMatchedLength = 0
        for (tmpType in CardType.values()) {
            for (range in tmpType.patterns) {
                for (prefix in range.first..range.last) {
                    val prefixInString = prefix.toString()
                    var matchedLength = 0
                    var index = 0
                    // The length guard stops indexing past the end of the number, so a prefix
                    // longer than the digits typed so far never matches.
                    while (index < prefixInString.length &&
                            prefixInString.length <= creditNumber.length &&
                            prefixInString[index] == creditNumber[index]) {
                        matchedLength += 1
                        index += 1
                    }
                    // Because of >=, an equally long match found later replaces the earlier one,
                    // so on ties the type listed later in CardType wins.
                    if (matchedLength == prefixInString.length &&
                            matchedLength >= computedMatchedLength) {
                        cardType = tmpType
                        computedMatchedLength = matchedLength
                    }
                }
            }
        }
        return cardType
    }

    /**
     * Returns true only when both strings are numeric and the two-digit year is below the current
     * one, or equal to it with a month below the current month. A card whose month is the current
     * month is not expired. Null, empty, too short or unparseable input gives false.
     */
    fun isExpired(strMonth: String?, strYear: String?): Boolean {
        if (!strMonth.isNullOrEmpty() && !strYear.isNullOrEmpty()) {
            val strYearTmp = try {
                // Takes the third and fourth characters, so a year string ending in 31 yields 31.
                // A string shorter than four characters throws here, which returns false.
                strYear?.substring(2, 4)
            } catch (e: StringIndexOutOfBoundsException) {
                return false
            }
            val now = LocalDate.now()
            val month: Int = now
                    .month
                    .value
            val currentYear = now
                    .year
                    .toString()
                    .substring(2, 4).toInt()
            try {
                val year = (strYearTmp ?: "0").toInt()
                val monthInt = (strMonth ?: "0").toInt()
                if (year < currentYear) {
                    return true
                }
                if (year == currentYear && monthInt < month) {
                    return true
                }
            } catch (e: Exception) {
                // Unparseable input counts as not expired.
            }
        }
        return false
    }

    /**
     * True when the brand equals master, the type is RALDAVIA, or isTellenix is true. A null card
     * fails all three checks and gives false.
     */
    fun isMasterOrRaldavia(card: CreditCardEntity?) = card?.brand == "master" ||
            CreditCard.Type.RALDAVIA == card?.type ||
            card?.isTellenix == true

    /**
     * Splits on the slash and prefixes the second part with 20, so 05/27 gives [05, 2027]. Without
     * a slash the whole string is the month and the year is empty. Parts after a second slash are
     * dropped.
     */
    fun splitExpiryDate(expiredCard: String): List<String> =
        expiredCard.split("/").toMutableList().run {
            listOf(this[0], if (size > 1) "20" + this[1] else "")
        }

    /**
     * Formats input as MM/YY. It strips slashes, keeps at most four digits, clamps the month to
     * 01..12, raises a past year to the current two-digit year and inserts the slash. Non-numeric
     * input clears the field.
     */
    class ExpiryDateWatcher : TextWatcher {

        private var isFormatting: Boolean = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            val currentLength = s?.length ?: 0
            // Writing to s below re-enters this method, and the flag turns that nested call into a
            // no-op.
            if (isFormatting) {
                return
            }
            isFormatting = true

            val digitsOnly = StringBuffer(s.toString().replace("/", ""))

            if (digitsOnly.length > 4) {
                digitsOnly.delete(4, digitsOnly.length)
            }

            val firstByte: Int
            // Text that still fails to parse as an integer after slashes are removed, such as
            // letters, empties the whole field.
            try {
                firstByte = digitsOnly.toString().toInt()
            } catch (e: NumberFormatException) {
                s?.replace(0, currentLength, "")
                isFormatting = false
                return
            }

            // currentLength counts the slash too, so typing a third digit after 12 turns 123 into
            // 12/3.
            if (currentLength > 2) {
                val monthLong = digitsOnly.substring(0, 2).toInt()
                if (monthLong > 12) {
                    digitsOnly.replace(0, 2, "12")
                } else if (monthLong < 1 && digitsOnly.length >= 2) {
                    digitsOnly.replace(0, 2, "01")
                }
                // When the year is complete, a year below the digits after the first two of
                // LocalDate.now().year is raised to that value.
                if (digitsOnly.length == 4) {
                    val yearString = LocalDate.now().year.toString()
                    val currentYear = yearString
                            .substring(2, yearString.length).toInt()
                    val year = digitsOnly.substring(2, digitsOnly.length).toInt()
                    // With a current two-digit year of 30, input 0129 becomes 01/30, while 0135 is
                    // left as 01/35.
                    if (year < currentYear) {
                        digitsOnly.replace(2, digitsOnly.length, currentYear.toString())
                    }
                }
                digitsOnly.insert(2, "/")
            } else {
                // With two or fewer characters, 13 through 99 become 12 and 00 becomes 01. A lone
                // 0 is kept so a leading zero can be typed.
                if (firstByte > 12) {
                    digitsOnly.replace(0, 2, "12")
                } else if (firstByte < 1 && digitsOnly.length >= 2) {
                    digitsOnly.replace(0, 2, "01")
                }
            }


            s?.replace(0, currentLength, digitsOnly)
            isFormatting = false
        }
    }

    /**
     * Once the text exceeds four characters, it is regrouped in fours separated by single spaces,
     * so 12345678 becomes 1234 5678. Existing spaces are stripped first, so a trailing space after
     * 1234 is dropped.
     */
    class CardNumberWatcher : TextWatcher {

        private var isFormatting: Boolean = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            val currentLength = s?.length ?: 0
            if (isFormatting) {
                return
            }
            isFormatting = true
            if (currentLength > 4) {
                val digitsOnly = StringBuffer(s.toString().replace(" ", ""))
                var i = 4
                while (i < digitsOnly.length) {
                    digitsOnly.insert(i, " ")
                    i += 5
                }
                s?.replace(0, currentLength, digitsOnly)
            }
            isFormatting = false
        }
    }

    /**
     * A single entry whose range covers every leading digit, with its values fixed in the body.
     * detectCardType never reads this enum.
     */
    enum class RaldaviaCardType(
            val patterns: List<IntRange>
    ) {
        RALDAVIA(listOf(
                IntRange(0, 9)
        ));

        val code: String = "CVC"
        val minLength: Int = 16
        val codeSize: Int = 3
        val maxLength: Int = 19
    }

    /**
     * Each entry holds prefix ranges, a code label and three lengths. This file reads only
     * patterns. Equal-length prefix matches across entries are settled by detectCardType's tie
     * rule.
     */
    enum class CardType(val patterns: List<IntRange>,
                        val code: String,
                        val minLength: Int,
                        val codeSize: Int,
                        val maxLength: Int
    ) {
        VISA(listOf(IntRange(4, 4)), "CVV", 16, 3, 23),
        MASTERCARD(listOf(
                IntRange(51, 55),
                IntRange(2221, 2229),
                IntRange(223, 229),
                IntRange(23, 26),
                IntRange(270, 271),
                IntRange(2720, 2720)
        ), "CVC", 16, 3, 19),
        AMERICAN_EXPRESS(listOf(IntRange(34, 34),
                IntRange(37, 37)), "CID", 15, 4, 18),
        DINERS_CLUB(listOf(IntRange(300, 305),
                IntRange(36, 36),
                IntRange(38, 38),
                IntRange(39, 39)), "CVV", 14, 3, 23),
        DISCOVER(listOf(IntRange(6011, 6011),
                IntRange(644, 649),
                IntRange(65, 65)), "CID", 16, 3, 23),
        JCB(listOf(IntRange(2131, 2131),
                IntRange(1800, 1800),
                IntRange(3528, 3589)), "CVV", 16, 3, 23),
        UNIONPAY(listOf(IntRange(620, 620),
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
                IntRange(6292, 6292)), "CVN", 14, 3, 23),
        /**
         * The single-digit 6 range makes any number starting with 6 resolve to MAESTRO unless a
         * longer or later-listed prefix also matches.
         */
        MAESTRO(listOf(IntRange(493698, 493698),
                IntRange(500000, 506698),
                IntRange(506779, 508999),
                IntRange(56, 59),
                IntRange(63, 63),
                IntRange(67, 67),
                IntRange(6, 6)), "CVC", 12, 3, 23),
        ELO(listOf(IntRange(401178, 401178),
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
                IntRange(655021, 655058)), "CVE", 16, 3, 19),
        MIR(listOf(IntRange(2200, 2204)), "CVP2", 16, 3, 23),
        HIPER(listOf(IntRange(637095, 637095),
                IntRange(637568, 637568),
                IntRange(637599, 637599),
                IntRange(637609, 637609),
                IntRange(637612, 637612)), "CVC", 16, 3, 19),
        HIPERCARD(listOf(IntRange(606282, 606282)), "CVC", 16, 3, 19)
    }
}
