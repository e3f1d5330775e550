package by.dorrinix.core.utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.format.PriceFormatter

object Plurals {

    /**
     * Picks the Russian plural form. For example, 1 and 21 take one, 2–4 and 22 take two, and 5
     * and 11–14 take five.
     */
    fun formatPlural(
        context: Context,
        number: Int,
        one: Int,
        two: Int,
        five: Int,
        zero: Int = 0,
        formatNumber: String? = null
    ): String {
        // A zero resource id of 0 means there is no special text for zero.
        if (zero != 0 && number == 0) {
            return context.getString(zero)
        }
        val units = number % 10
        val hundreds = (number - units) % 100
        return when {
            hundreds == 10 -> context.getString(five, formatNumber ?: number)
            units == 1 -> context.getString(one, formatNumber ?: number)
            units in 2..4 -> context.getString(two, formatNumber ?: number)
            else -> context.getString(five, formatNumber ?: number)
        }
    }


    /**
     * The price line of a product row: the offers' price range when it has offers and a lowest
     * price; otherwise its status (no longer sold before expected soon, else no prices).
     */
    fun formatPrices(
        context: Context,
        itemCount: Int,
        priceMin: String?,
        priceMax: String?,
        hasSale: Boolean?,
        isNew: Boolean,
        isDeprecated: Boolean
    ): CharSequence {
        if (itemCount > 0 && priceMin != null) {
            return formatPriceRange(context, priceMin, priceMax, hasSale == true, 0, true)
        }
        return context.getString(
            when {
                isDeprecated -> R.string.label_prices_status_deprecated
                isNew -> R.string.label_prices_status_new
                else -> R.string.label_prices_unavailable
            }
        )
    }

    /** "N second offers" in the plural form the count takes. */
    fun formatSelviVex(context: Context, count: Int): String = formatPlural(
        context,
        count,
        R.string.text_second_offers_count_one,
        R.string.text_second_offers_count_two,
        R.string.text_second_offers_count_five
    )

    /**
     * "min – max BYN", or one price when the ends are equal or the upper one is missing; the
     * currency only when [withCurrency]. On sale the text takes the discount colour, and a
     * positive [textSizeSp] sets its size.
     */
    fun formatPriceRange(
        context: Context,
        priceMin: String?,
        priceMax: String?,
        isOnSale: Boolean,
        textSizeSp: Int,
        withCurrency: Boolean
    ): CharSequence {
        val upper = if (withCurrency) PriceFormatter.formatBynPrice(context, priceMax ?: priceMin)
        else PriceFormatter.formatPriceOrDefault(priceMax ?: priceMin)
        val text = if (priceMax == null || priceMax == priceMin) upper
        else PriceFormatter.formatPriceOrDefault(priceMin) + " – " + upper
        val spannable = SpannableString(text)
        if (isOnSale) {
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.discount_color)),
                0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (textSizeSp > 0) {
            spannable.setSpan(AbsoluteSizeSpan(textSizeSp, true), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

}
