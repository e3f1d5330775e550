/*
 * Turns backend Price objects and loose price strings into display text with a comma decimal
 * separator, and does small sums, products and differences on such strings. A Price goes through
 * formatPriceAmount to a units,subunits string. formatBynPrice then checks that string with
 * normalizePriceText, regroups it and wraps it in the currency mask resource. String inputs that
 * are null, empty or unparsable fall back to DEFAULT_PRICE, in some methods inside the mask. Only
 * the BYN currency is handled; any other currency throws.
 */
package by.dorrinix.catalog.core.format

import android.content.Context
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.price.Price
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object PriceFormatter {

    /**
     * Fallback amount for null, empty or invalid input, already in the comma-decimal form the
     * other methods produce.
     */
    private const val DEFAULT_PRICE = "0,00"

    fun formatPriceRange(
        context: Context,
        priceFrom: Price,
        priceTill: Price,
    ): String {
        // Only units and subunits are compared, not currency; when they match, the range collapses
        // to one labelled price, so 10,00 to 10,00 shows a single value.
        return if (priceFrom.amount.units == priceTill.amount.units
            && priceFrom.amount.subunits == priceTill.amount.subunits
        ) {
            formatPriceLabel(context, priceFrom)
        } else {
            // For a real range the lower bound is a bare amount and only the upper bound carries
            // the currency mask, both inserted into one string resource.
            context.getString(
                R.string.text_add_second_offer_cost_delivery_period,
                formatPriceAmount(priceFrom),
                formatPriceLabel(context, priceTill)
            )
        }
    }

    fun formatPriceWithoutFrom(context: Context, price: String?): String {
        return context.getString(R.string.label_money_range_without_from, formatMaskedPrice(context, price))
    }

    fun formatOpenPriceString(context: Context, openPriceText: String?): String {
        if (openPriceText.isNullOrEmpty()) {
            return context.getString(
                R.string.label_money_range_open,
                context.getString(R.string.mask_price_byn, DEFAULT_PRICE)
            )
        }
        val preparedText = context.getString(
            R.string.label_money_range_open,
            formatBynPrice(context, openPriceText)
        )
        // The predicate it <= ' ' trims leading and trailing spaces and control characters, but
        // not a no-break space, which sorts above ' '.
        return preparedText.trim { it <= ' ' }
    }

    fun formatOpenPriceTrimmed(context: Context, priceTill: Price?): String {
        // A null priceTill yields DEFAULT_PRICE without the currency mask, because
        // formatPriceLabel returns it directly.
        val priceValue = formatPriceLabel(context, priceTill)
        val openPriceText = context.getString(R.string.label_money_range_open, priceValue)

        return openPriceText.trim { it <= ' ' }
    }

    fun formatMaskedPrice(context: Context, priceText: String?): String {
        return if (priceText.isNullOrEmpty()) {
            context.getString(R.string.mask_price_byn, DEFAULT_PRICE)
        } else {
            formatBynPrice(context, priceText)
        }
    }

    fun formatBynPrice(context: Context, priceText: String?): String {
        if (priceText.isNullOrEmpty()) {
            return context.getString(R.string.mask_price_byn, DEFAULT_PRICE)
        }
        // The text is normalized first, so input such as "abc" also ends as the masked
        // DEFAULT_PRICE.
        return context.getString(
            R.string.mask_price_byn,
            normalizePriceText(priceText ?: "").replace('.', ',')
        )
    }

    fun formatPriceValue(context: Context, price: Price): String  =
        formatPriceLabel(context, price)

    fun formatPriceLabel(context: Context, price: Price?): String {
        if (price == null) return DEFAULT_PRICE

        val priceText = formatPriceAmount(price)

        // Non-BYN currencies throw RuntimeException, so callers may pass only BYN prices.
        return when (price.currency) {
            "BYN" -> formatBynPrice(context, priceText)
            else -> throw RuntimeException("Currency ${price.currency} is not supported.")
        }
    }

    fun formatPriceAmount(price: Price?): String {
        if (price == null) return DEFAULT_PRICE

        return when (price.currency) {
            "BYN" -> {
                val units = price.amount.units.toDouble()
                // integerFormat is read and then changed; the grouping flag is set on every call
                // right before format, so a flag left by an earlier call does not affect this
                // result.
                val numberFormat = NumberFormatter.integerFormat
                // Thousands are grouped only from five digits on
                numberFormat.isGroupingUsed = units >= 10000.0
                val formattedUnits = numberFormat.format(units)

                // Subunits are zero-padded with Locale.US digits, so units 12345 and subunits 5
                // give the grouped units followed by ",05".
                String.format("%s,%s", formattedUnits, "%02d".format(Locale.US, price.amount.subunits))
            }
            else -> throw RuntimeException("Currency ${price.currency} is not supported.")
        }
    }

    // Groups the units part and pads the fraction part to two digits
    private fun normalizePriceText(priceText: String): String {
        // Validation comes before any splitting: text Float cannot parse returns DEFAULT_PRICE,
        // and so does parsable text with letters, such as "12e3" or "NaN".
        try {
            priceText.parsePriceValue()
            if (priceText.any { it.isLetter() }) return DEFAULT_PRICE
        } catch (error: NumberFormatException) {
            return DEFAULT_PRICE
        }

        // Strips ordinary, no-break and narrow no-break spaces so that grouping added earlier does
        // not reach toLong below.
        val sanitizedText = priceText.replace("[\\s\\u00A0\\u202F]".toRegex(), "")
        // Only the first comma or dot splits the number, and a short fraction is padded on the
        // right: "7,5" becomes "7,50", while "7,125" keeps its whole fraction.
        val delimiterIndex = sanitizedText.indexOfFirst { it == ',' || it == '.' }
        var subunitsText = "00"
        val unitsPartText = if (delimiterIndex != -1) {
            subunitsText = sanitizedText.substring(delimiterIndex + 1, sanitizedText.length)
                .let { text ->
                    if (text.length < 2) text.padEnd(2, '0') else text
                }

            sanitizedText.substring(0, delimiterIndex)
        } else {
            sanitizedText
        }

        // Units longer than four characters are regrouped with Russian-locale number formatting,
        // so "12345" gets that locale's grouping separator; four or fewer digits stay as typed.
        val unitsText = if (unitsPartText.length > 4) {
            NumberFormat.getInstance(Locale("ru")).also { format ->
                format.currency = Currency.getInstance("RUB")
            }.format(unitsPartText.toLong())
        } else {
            unitsPartText
        }
        return "$unitsText,$subunitsText"
    }

    fun formatPriceOrDefault(priceText: String?): String {
        if (priceText.isNullOrEmpty()) return DEFAULT_PRICE

        // Dots become commas before normalizing, and unlike formatBynPrice the result carries no
        // currency mask.
        return priceText.replace('.', ',').let(PriceFormatter::normalizePriceText)
    }

    fun sumPrices(prices: List<String?>): String {
        // Sums in Float, so amounts are rounded to Float precision before the two-decimal
        // formatting.
        var result = 0f

        for (price in prices) {
            if (price.isNullOrEmpty()) continue

            // Each entry must parse once commas become dots and whitespace is removed, or toFloat
            // throws NumberFormatException out of this method. For example, "1,5", null and "2.25"
            // sum to 3.75, returned as "3,75".
            val cleanPrice = price.replace(',', '.').replace("\\s".toRegex(), "")
            result += cleanPrice.toFloat()
        }

        return String.format("%.2f", result).replace('.', ',')
    }

    fun multiplyPrice(price: String?, count: Int?): String {
        try {
            // This parse only validates: a null price reads as 0 here, and an empty or non-numeric
            // one throws and returns DEFAULT_PRICE.
            price.parsePriceValue()
        } catch (error: NumberFormatException) {
            return DEFAULT_PRICE
        }

        if (price.isNullOrEmpty()) return DEFAULT_PRICE

        // A null count is taken as zero, which gives "0,00"; "12,50" times 3 gives 37.5, returned
        // as "37,50".
        val intCount = count ?: 0
        val result = price.parsePriceValue() * intCount

        return String.format("%.2f", result).replace('.', ',')
    }

    private fun String?.parsePriceValue(): Float {
        if (this == null) return 0.0f

        // Accepts comma or dot decimals and removes ordinary, no-break and narrow no-break spaces
        // before Float parsing; null reads as 0.
        return this.replace(',', '.').replace("[\\s\\u00A0\\u202F]".toRegex(), "").toFloat()
    }

    fun subtractPrices(price1: String?, price2: String?): String {
        // This check converts only commas, so text with spaces fails here and returns
        // DEFAULT_PRICE; a null value passes the safe calls and is caught by the check below.
        try {
            price1?.replace(',', '.')?.toFloat()
            price2?.replace(',', '.')?.toFloat()
        } catch (error: NumberFormatException) {
            return DEFAULT_PRICE
        }

        if (price1.isNullOrEmpty() || price2.isNullOrEmpty()) return DEFAULT_PRICE

        val temp = (price1.replace(',', '.').toFloat() - price2.replace(',', '.').toFloat())
            .let {
                // Negative differences are clamped to zero: "5,00" minus "7,5" is -2.5, returned
                // as "0,00".
                if (it < 0) 0f else it
            }

        return String.format("%.2f", temp).replace('.', ',')
    }
}
