/*
 * Turns a loosely formatted price string into "integer,fraction" form with at least two fraction
 * digits. The integer part is grouped when it is longer than four digits, and the result can be
 * wrapped in the BYN price mask. Null, empty, unparsable or letter-containing input all become
 * "0,00".
 */
package by.dorrinix.payment.core.format

import android.content.Context
import by.dorrinix.catalog.R
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object PriceFormatter {

    fun formatPrice(
        context: Context,
        price: String?,
        showCurrency: Boolean
    ): String {
        val priceFormatted = if (price.isNullOrEmpty()) {
            "0,00"
        } else {
            val isNumber = try {
                price.replace("\\s".toRegex(), "").replace(',', '.').toBigDecimal()
                // The BigDecimal parse only validates the input; letters are rejected separately
                // because BigDecimal accepts exponent forms such as "1e5".
                price.none { it.isLetter() }
            } catch (parseException: NumberFormatException) {
                false
            }
            if (isNumber) {
                price.replace("\\s".toRegex(), "").let {
                    // The first dot or comma splits the integer part from the fraction.
                    val separatorIndex = it.findAnyOf(listOf(".", ","))?.first ?: -1
                    var string: String
                    var postfix = ""
                    if (separatorIndex != -1) {
                        string = it.substring(0, separatorIndex)
                        postfix = it.substring(separatorIndex + 1, it.length)
                        // A short fraction is padded to two digits, e.g. "7.5" gives "7,50"; a
                        // longer fraction is kept whole.
                        while (postfix.length < 2) {
                            postfix += "0"
                        }
                    } else {
                        string = it
                        postfix = "00"
                    }
                    // Group digits only for amounts longer than four digits
                    if (string.length > 4) {
                        val format = NumberFormat.getInstance(Locale("ru"))
                        format.currency = Currency.getInstance("RUB")
                        // For example, "123456.7" has the integer part "123456", which is grouped
                        // with the Russian separator and ends as "123 456,70".
                        string = format.format(string.toLong())
                    }
                    string + "," + postfix
                }
            } else {
                "0,00"
            }
        }.replaceDotsWithCommas()

        return if (showCurrency) {
            context.getString(R.string.mask_price_byn, priceFormatted.replaceDotsWithCommas())
        } else {
            priceFormatted.replaceDotsWithCommas()
        }
    }
}
