/*
 * Detects a card network from the leading digits of a card number, checks expiry and minimum
 * length, and reformats number and expiry fields as the user types. CardTypes holds prefix ranges
 * and limits for each network. detectCardType scans those ranges, and isTooShort reads the
 * detected type's minLength. Both TextWatchers rewrite the Editable in afterTextChanged and use a
 * flag to ignore the callback their own rewrite triggers. parseExpiryDate splits "MM/YY" into a
 * month and a "20YY" year, and isExpired reads that year's characters 2..4.
 */
package by.dorrinix.catalog.util

import android.text.Editable
import android.text.TextWatcher
import org.threeten.bp.LocalDate

object CreditCardUtils {

    /**
     * Each network lists prefix ranges, and every integer inside a range is a candidate prefix
     * compared digit by digit, so IntRange(51, 55) accepts numbers starting 51 through 55. code is
     * the label of the security code, codeSize is its digit count, and minLength and maxLength
     * bound the length of the number.
     */
    enum class CardTypes(
        val patterns: List<IntRange>,
        val code: String,
        val minLength: Int,
        val codeSize: Int,
        val maxLength: Int) {

        VISA(
            listOf(
                IntRange(4, 4)
            ),
            code = "CVV",
            minLength = 16,
            codeSize = 3,
            maxLength = 23
        ),
        MASTERCARD(
            listOf(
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
        AMERICAN_EXPRESS(listOf(
            IntRange(34, 34),
            IntRange(37, 37)
        ),
        code = "CID",
        minLength = 15,
        codeSize = 4,
        maxLength = 18
        ),
        DINERS_CLUB(listOf(
            IntRange(300, 305),
            IntRange(36, 36),
            IntRange(38, 38),
            IntRange(39, 39)
        ),
        code = "CVV",
        minLength = 14,
        codeSize = 3,
            maxLength = 23
        ),
        DISCOVER(listOf(
            IntRange(6011, 6011),
            IntRange(644, 649),
            IntRange(65, 65)),
            code = "CID",
            minLength = 16,
            codeSize = 3,
            maxLength = 23
        ),
        JCB(listOf(
            IntRange(2131, 2131),
            IntRange(1800, 1800),
            IntRange(3528, 3589)),
            code = "CVV",
            minLength = 16,
            codeSize = 3,
            maxLength = 23
        ),
        UNIONPAY(listOf(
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
        maxLength = 23
        ),
        MAESTRO(listOf(
            IntRange(493698, 493698),
            IntRange(500000, 506698),
            IntRange(506779, 508999),
            IntRange(56, 59),
            IntRange(63, 63),
            IntRange(67, 67),
            IntRange(6, 6)),
            code = "CVC",
            minLength = 12,
            codeSize = 3,
            maxLength = 23
        ),
        ELO(listOf(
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
        maxLength = 19
        ),
        MIR(listOf(
            IntRange(2200, 2204)),
            code = "CVP2",
            minLength = 16,
            codeSize = 3,
            maxLength = 23
        ),
        HIPER(listOf(
                IntRange(637095, 637095),
                IntRange(637568, 637568),
                IntRange(637599, 637599),
                IntRange(637609, 637609),
                IntRange(637612, 637612)
            ),
            code = "CVC",
            minLength = 16,
            codeSize = 3,
            maxLength = 19
        ),
        HIPERCARD(listOf(
                IntRange(606282, 606282)),
            code = "CVC",
            minLength = 16,
            codeSize = 3,
            maxLength = 19
        )
    }

    /**
     * A separate one-entry type with private patterns. detectCardType iterates only CardTypes, so
     * it never returns this entry.
     */
    enum class RaldaviaCardType(
        private val patterns: List<IntRange>,
        val code: String,
        val minLength: Int,
        val codeSize: Int,
        val maxLength: Int) {

        RALDAVIA(listOf(
            IntRange(0, 9)),
            code = "CVC",
            minLength = 16,
            codeSize = 3,
            maxLength = 19
        )
    }

    // Picks the type whose prefix matches the most leading digits of the card number
    fun detectCardType(creditCard: String): CardTypes? {
        // Spaces added by the number watcher are removed so that index i lines up with digits. An
        // empty result matches no prefix and yields null.
        val card: String = creditCard.replace(" ", "")
        var cardType: CardTypes? = null
        var matchedLen = 0
        for (type in CardTypes.values()) {
            for (range in type.patterns) {
                // Ranges are walked value by value, so a range of n values costs n prefix
                // comparisons.
                for (digitLen in range) {
                    val digitLenStr = digitLen.toString()
                    var tempLen = 0
                    for (i in 0 until digitLenStr.length) {
                        // A prefix longer than the card text fails at the first check, so short
                        // input only matches short prefixes.
                        if (digitLenStr.length <= card.length && digitLenStr[i] == card[i]) {
                            tempLen++
                        } else break
                    }
                    // Only full prefix matches count, and >= lets a later enum entry or range win
                    // a tie. Example: "5067001234" falls outside MAESTRO's 500000..506698 and
                    // 506779..508999 but fully matches ELO's 506699..506778 at six digits, so ELO
                    // is returned.
                    if (tempLen == digitLenStr.length && tempLen >= matchedLen) {
                        matchedLen = tempLen
                        cardType = type
                    }
                }
            }
        }
        return cardType
    }

    fun isExpired(cardMonth: String?, cardExpired: String?): Boolean {
        // A missing month or year counts as not expired.
        if (cardMonth.isNullOrEmpty() || cardExpired.isNullOrEmpty()) return false

        val cardExpiredYear: String
        try {
            // The year text needs at least four characters, as in the "20YY" form, and anything
            // shorter returns false.
            cardExpiredYear = cardExpired.substring(startIndex = 2, endIndex = 4)
        } catch (e: StringIndexOutOfBoundsException) {
            return false
        }

        val currentDate = LocalDate.now()
        val currentMonth = currentDate.month.value
        // Only the last two digits of the current year are compared, so both years must fall in
        // the same century.
        val currentYear = currentDate.year.toString().substring(startIndex = 2, endIndex = 4).toInt()

        try {
            val expiredYear = cardExpiredYear.toInt()
            val expiredMonth = cardMonth.toInt()
            // The card is expired only if its year is earlier, or the year matches and the month
            // is earlier. A card expiring in the current month still counts as valid, and
            // non-numeric parts end in false.
            if (expiredYear < currentYear) {
                return true
            } else if (expiredYear == currentYear) {
                if (expiredMonth < currentMonth) {
                    return true
                }
            }
        } catch (e: Exception) {
            return false
        }

        return false
    }

    fun isTooShort(cardNumber: String?, type: CardTypes?): Boolean {
        // The raw length is compared, spaces included. A null number counts as 0, and an
        // undetected type falls back to 12. Example: VISA needs 16, so "4111 1111 1111" (14
        // characters) is too short.
        return (cardNumber?.length ?: 0) < (type?.minLength ?: 12)
    }

    class CreditCardNumberFormattingTextWatcher : TextWatcher {

        /**
         * Set while the Editable is being replaced, because replace fires afterTextChanged again.
         * The nested call returns early instead of reformatting a second time.
         */
        private var formatting = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {

            val length = s?.length ?: 0

            if (formatting) return
            formatting = true

            var result: String

            // Text of up to four characters is left as it is. Otherwise spaces are stripped and
            // one is inserted after every four digits: "123456789" gets a space at index 4 ("1234
            // 56789"), then at index 9, giving "1234 5678 9".
            if (length > 4) {
                val buffer = StringBuffer(s.toString().replace(" ", ""))

                var i = 4
                while (i < buffer.length) {
                    buffer.insert(i, " ")
                    i += 5
                }

                result = buffer.toString()
                s?.replace(0, length, result)
            }

            formatting = false
        }
    }

    class CreditCardExpiredFormattingTextWatcher : TextWatcher {

        private var formatting = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {

            val length = s?.length ?: 0

            if (formatting) return
            formatting = true

            // Slashes are removed and the digits are capped at four, in MMYY order.
            val buffer = StringBuffer(s.toString().replace("/", ""))

            if (buffer.length > 4) {
                buffer.delete(4, buffer.length)
            }

            val intVal: Int

            try {
                intVal = buffer.toString().toInt()
            } catch (e: NumberFormatException) {
                s?.replace(0, length, "")
                formatting = false
                return
            }

            // length is the original text with the slash included. Example with "135": month 13 is
            // clamped, giving "125", and the slash makes it "12/5".
            if (length > 2) {

                val expiredMonth = buffer.substring(0, 2).toInt()

                clampMonth(expiredMonth, buffer)

                // When the year is complete, a two-digit year below the current one is replaced by
                // the current year.
                if (buffer.length == 4) {

                    val expiredYearNow = LocalDate.now().year.toString().substring(startIndex = 2).toInt()
                    val expiredViewLastYear = buffer.substring(buffer.length - 2, buffer.length).toInt()

                    if (expiredViewLastYear < expiredYearNow) {
                        buffer.replace(2, buffer.length, expiredYearNow.toString())
                    }
                }

                buffer.insert(2, "/")
            } else {
                // Short input holds only the month so far. "00" becomes "01", while a lone "0" is
                // kept so that a second digit can follow.
                clampMonth(intVal, buffer)
            }

            s?.replace(0, length, buffer.toString())

            formatting = false
        }

        /**
         * Months above 12 become "12", replacing the first two characters. Months below 1 become
         * "01", but only once two characters exist.
         */
        private fun clampMonth(expiredMonthInt: Int, buffer: StringBuffer) {
            if(expiredMonthInt > 12) {
                buffer.replace(0, 2, "12")
            } else if(expiredMonthInt < 1) {
                if(buffer.length >= 2)
                    buffer.replace(0, 2, "01")
            }
        }
    }

    fun parseExpiryDate(expiredCard: String): List<String> {

        // Splits on "/": "12/34" gives ["12", "2034"]. Text without a slash gives the whole text
        // as the month and an empty year.
        val valuesExpiredCard = ArrayList<String>(expiredCard.split("/"))

        var expiredMonth: String = valuesExpiredCard[0]

        var expiredYear: String = ""

        if(valuesExpiredCard.size > 1) {
            expiredYear = "20" + valuesExpiredCard[1]
        }

        return listOf(expiredMonth, expiredYear)
    }
}
