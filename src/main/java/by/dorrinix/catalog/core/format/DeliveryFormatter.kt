/*
 * Builds delivery and pickup texts for products and pickup points: price lines, delivery terms,
 * full addresses, pickup time ranges and day-month dates formatted with Locales.RU. Delivery price
 * lines go through the private buildDeliveryPrice. It chooses a free, discounted or plain price
 * layout and then appends a pluralised day count; formatDeliveryPrice is its only caller here.
 * Amounts are formatted by PriceFormatter and day counts by Plurals. Each method reads only its
 * arguments and the shared date formats held by the object.
 */
package by.dorrinix.catalog.core.format

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.TypedValue

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.text.CustomTypefaceSpan
import by.dorrinix.catalog.util.Locales
import by.dorrinix.core.utils.Plurals

import io.github.inflationx.calligraphy3.TypefaceUtils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

object DeliveryFormatter {

    /**
     * Pattern "d MMMM" gives an unpadded day followed by the full month name and no year;
     * parseDate and formatDate both use this instance.
     */
    val dayMonthFormat = SimpleDateFormat("d MMMM", Locales.RU)
    val isoDateFormat = SimpleDateFormat("yyyy-MM-dd", Locales.RU)
    val dottedDateFormat = SimpleDateFormat("dd.MM.yyyy", Locales.RU)

    @Suppress("SameParameterValue")
    private fun buildDeliveryPrice(
        context: Context,
        @StringRes firstWordResId: Int,
        price: String?,
        days: Int?,
        oldPrice: String? = null,
        isLastItem: Boolean = true
    ): SpannedString {
        // A price that is null or parses to zero ("0", "0.00") takes the free text, and oldPrice
        // is then ignored. A non-numeric price makes toFloat throw NumberFormatException.
        val deliverySpannableBuilder = SpannableStringBuilder()
        if (price == null || price.toFloat() == 0f) {
            deliverySpannableBuilder.append(
                context.getString(
                    firstWordResId,
                    context.getString(R.string.delivery_free)
                )
            )
        } else if (oldPrice != null) {
            deliverySpannableBuilder.append(
                context.getString(firstWordResId, PriceFormatter.formatBynPrice(context, price))
            )
            // The non-breaking space keeps the old price on the same line as the current price.
            deliverySpannableBuilder.append("\u00a0")

            // The old price is shown struck through, smaller and in gray after the current one
            val formattedPrice = PriceFormatter.formatBynPrice(context, oldPrice)
            val grayColor = ForegroundColorSpan(ContextCompat.getColor(context, R.color.black_secondary))
            // The start is taken before the old price is appended, so the font and colour spans
            // below cover exactly the old price.
            val grayBoldSpanStart = deliverySpannableBuilder.length
            val regular: Typeface = TypefaceUtils.load(context.assets, "fonts/Roboto-Regular.ttf")
            val regularSpan = CustomTypefaceSpan("", regular)
            deliverySpannableBuilder.append(formattedPrice)
            deliverySpannableBuilder.setSpan(
                StrikethroughSpan(),
                deliverySpannableBuilder.length - formattedPrice.length,
                deliverySpannableBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // AbsoluteSizeSpan takes pixels here, so 12sp is converted using the system display
            // metrics rather than the context's resources.
            deliverySpannableBuilder.setSpan(
                AbsoluteSizeSpan(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP, 12f, Resources.getSystem().displayMetrics
                    ).toInt()
                ),
                deliverySpannableBuilder.length - formattedPrice.length,
                deliverySpannableBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // These two spans run from the recorded start to the current end, which is the same
            // range as the strikethrough and size spans.
            deliverySpannableBuilder.setSpan(
                regularSpan, grayBoldSpanStart, deliverySpannableBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            deliverySpannableBuilder.setSpan(
                grayColor, grayBoldSpanStart, deliverySpannableBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        } else {
            deliverySpannableBuilder.append(
                context.getString(firstWordResId, PriceFormatter.formatBynPrice(context, price))
            )
        }
        // A null day count leaves the line as just the price text; otherwise the pluralised term
        // is appended directly, with no separator added here.
        if (days != null) {
            val deliveryDays = Plurals.formatPlural(
                context, days,
                R.string.product_delivery_time_one,
                R.string.product_delivery_time_two,
                R.string.product_delivery_time_five
            )
            // The trailing comma is added only when isLastItem is false; formatDeliveryPrice
            // relies on the default of true.
            val text = if (isLastItem) deliveryDays else "$deliveryDays,"
            deliverySpannableBuilder.append(text)
        }
        // Returns an immutable copy, so later changes to the builder cannot reach the caller.
        return SpannedString(deliverySpannableBuilder)
    }

    fun formatFullAddress(context: Context, city: String, address: String): String {
        return context.getString(R.string.delivery_full_formatted, city, address)
    }

    /**
     * Expects text in the "d MMMM" shape; any ParseException yields null. Because the pattern has
     * no year, a parsed date falls in SimpleDateFormat's default year of 1970.
     */
    fun parseDate(date: String): Date? {
        return try {
            dayMonthFormat.parse(date)
        } catch (e: ParseException) {
            null
        }
    }

    fun formatDate(date: Date): String {
        return dayMonthFormat.format(date)
    }

    /**
     * Uses the template with a new line and leaves isLastItem at its default, so no trailing comma
     * is added.
     */
    fun formatDeliveryPrice(context: Context, price: String?, days: Int?, oldPrice: String?) =
        buildDeliveryPrice(
            context,
            R.string.delivery_price_first_line_with_new_line,
            price,
            days,
            oldPrice
        )

    /**
     * Uses the same free rule as buildDeliveryPrice (null or numerically zero), then appends " — "
     * and the price after the point template.
     */
    fun formatPickupPointPrice(context: Context, pointName: String?, price: String?): SpannedString {
        val formattedPrice = if (price == null || price.toFloat() == 0f) {
            context.getString(R.string.delivery_free)
        } else {
            PriceFormatter.formatBynPrice(context, price)
        }
        return SpannableStringBuilder()
            .apply {
                append(context.getString(R.string.delivery_point_price_first_line, pointName))
                append(" — $formattedPrice")
            }
            .let(::SpannedString)
    }

    /**
     * Produces the point name, " - ", then the take-away text.
     */
    fun formatTakeAwayLine(context: Context, pointName: String?) : String = "$pointName -" + " " + context.getString(R.string.pickup_point_take_away)


    /**
     * Here the free test is a text match: "0.00" becomes "0,00" and shows as free, but "0" or
     * "0.0" go to PriceFormatter. The first character is then upper-cased.
     */
    fun formatPriceAndTime(context: Context, price: String?, days: Int?): String {
        val formattedPrice = if (price == null || price.replace('.', ',') == "0,00") {
            context.getString(R.string.delivery_free)
        } else {
            PriceFormatter.formatBynPrice(context, price)
        }
        // A null day count is treated as 1.
        val deliveryDays = Plurals.formatPlural(
            context, days ?: 1,
            R.string.pickup_point_delivery_up_to_time_one,
            R.string.pickup_point_delivery_up_to_time_two,
            R.string.pickup_point_delivery_up_to_time_five
        )
        return StringBuilder(formattedPrice)
            .apply { setCharAt(0, this[0].toUpperCase()) }
            .append(", ")
            .append(deliveryDays)
            .toString()
    }

    /**
     * Same pluralised term as formatPriceAndTime with no price, again defaulting a null count to
     * 1.
     */
    fun formatPickupDeliveryTime(context: Context, days: Int?): String {
        val deliveryDays = Plurals.formatPlural(
            context, days ?: 1,
            R.string.pickup_point_delivery_up_to_time_one,
            R.string.pickup_point_delivery_up_to_time_two,
            R.string.pickup_point_delivery_up_to_time_five
        )
        return StringBuilder()
            .append(deliveryDays)
            .toString()
    }

    /**
     * Only the start date is written out as a human date; for dateTo only its time of day appears.
     */
    fun formatPickupTimeRange(context: Context, dateFrom: Date, dateTo: Date) =
        context.run {
            getString(
                R.string.pickup_point_delivery_time,
                TimeFormatter.formatHumanDate(dateFrom), TimeFormatter.formatTime(dateFrom), TimeFormatter.formatTime(dateTo)
            )
        }
}
