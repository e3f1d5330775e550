/*
 * Builds delivery and pickup text from prices, counts, dates and string resources. It returns
 * either plain Strings or immutable SpannedStrings. The central builder, buildDeliveryText, joins
 * a resource prefix, an optional struck-through styled value placed after an extra label, and an
 * optional time suffix chosen by plural. deliveryPriceFirstLine is a wrapper around it with a
 * fixed resource. The pickup formatters share one plural pattern in which a missing working time
 * counts as 1. The date formats are shared instances on the object, bound to the Belarus locale
 * from LocaleHolder.
 */
package by.dorrinix.catalog.core.format

import android.content.Context
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.TypedValue
import support.common.text.util.ClockUtils
import by.dorrinix.catalog.R
import androidx.core.content.ContextCompat
import app.ui.LocaleHolder
import ui.typeface.CustomTypefaceSpan
import io.github.inflationx.calligraphy3.TypefaceUtils
import by.dorrinix.core.utils.Plurals
import price.util.PriceUtils
import java.text.SimpleDateFormat
import java.util.Date

object DeliveryTextFormatter {

    /**
     * Gives the day without a leading zero and the full month name in the Belarus locale;
     * formatBeautifulDate formats with it.
     */
    val dayMonthFormat = SimpleDateFormat("d MMMM", LocaleHolder.BELARUS)

    val isoDateFormat = SimpleDateFormat("yyyy-MM-dd", LocaleHolder.BELARUS)

    val dottedDateFormat = SimpleDateFormat("dd.MM.yyyy", LocaleHolder.BELARUS)

    fun formatBeautifulDate(date: Date): String {
        return dayMonthFormat.format(date)
    }

    /**
     * Returns an empty SpannedString when text is null, whatever the other arguments are.
     * Otherwise the result is the textRes string, then text (styled only when extra is given),
     * then an optional time suffix.
     */
    fun buildDeliveryText(
        context: Context,
        textRes: Int,
        text: String?,
        count: Int?,
        extra: String? = null,
        noComma: Boolean = true
    ): SpannedString {
        if (text == null) {
            return SpannedString(SpannableStringBuilder())
        }

        val builder = SpannableStringBuilder().apply {
            // The resource takes one format argument, which is filled with an empty string so only
            // its fixed part is appended.
            append(context.getString(textRes, ""))
            if (extra != null) {
                append(extra)
                append("\u00A0") // non breakable space
                val color = ContextCompat.getColor(context, R.color.black_secondary)
                val colorSpan = ForegroundColorSpan(color)
                // start and spanStart both equal the length after the non-breaking space, so the
                // colour and typeface spans cover only text, not extra.
                val start = length
                val typeface = TypefaceUtils.load(context.assets, "fonts/Roboto-Regular.ttf")
                val typefaceSpan = CustomTypefaceSpan(typeface)
                val spanStart = length
                append(text)
                // length - text.length is where the just-appended text begins; e.g. a builder
                // length of 20 after appending a 5-character text gives the range 15 until 20.
                setSpan(
                    StrikethroughSpan(),
                    length - text.length,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // AbsoluteSizeSpan with one argument takes pixels, so 12sp is converted with the
                // system display metrics; with font scale 1 and density 2 this yields 24px.
                setSpan(
                    AbsoluteSizeSpan(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP,
                            12f,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                    ),
                    length - text.length,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The exclusive end means the time suffix appended later does not pick up the
                // typeface or colour.
                setSpan(typefaceSpan, spanStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(colorSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            } else {
                append(text)
            }
            // A null count leaves the text without any time suffix.
            if (count != null) {
                val time = Plurals.formatPlural(
                    context,
                    count,
                    R.string.product_delivery_time_one,
                    R.string.product_delivery_time_two,
                    R.string.product_delivery_time_five
                )
                // With the default noComma = true the suffix is appended directly; false puts a
                // comma before it, with no added space.
                append(if (noComma) time else "," + time)
            }
        }
        return SpannedString(builder)
    }

    /**
     * Takes city and address name and formats it in full delivery address.
     *
     * @param city any city name.
     * @param address any address.
     * @return full delivery address.
     */
    fun formatFullDelivery(context: Context, city: String?, address: String?) =
        context.getString(R.string.delivery_full_formatted, city, address)

    /**
     * A null workingTime is formatted as 1.
     */
    fun formatPickupUpToTime(context: Context, workingTime: Int?): String {
        return Plurals.formatPlural(
            context,
            workingTime ?: 1,
            R.string.pickup_point_delivery_up_to_time_one,
            R.string.pickup_point_delivery_up_to_time_two,
            R.string.pickup_point_delivery_up_to_time_five
        )
    }

    /**
     * Capitalizes the first character of the formatted delivery price. It then appends a comma and
     * the same up-to-time plural as formatPickupUpToTime, again treating null as 1.
     */
    fun formatPickupPointDelivery(context: Context, price: String?, workingTime: Int?): String {
        val builder = PriceUtils.formatDeliveryPrice(context, price)
            .let(ClockUtils::startBuilder)
            .apply { setCharAt(0, this[0].uppercaseChar()) }
            .append(", ")
            .append(
                Plurals.formatPlural(
                    context,
                    workingTime ?: 1,
                    R.string.pickup_point_delivery_up_to_time_one,
                    R.string.pickup_point_delivery_up_to_time_two,
                    R.string.pickup_point_delivery_up_to_time_five
                )
            )
        return builder.toString()
    }

    /**
     * The resource receives three arguments in this order: the human-readable date of deliveryAt,
     * the time of deliveryAt, and the time of middleTime.
     */
    fun formatPickupPointTime(context: Context, deliveryAt: Date, middleTime: Date): String {
        return context.getString(
            R.string.pickup_point_delivery_time,
            DateFormatter.formatHumanDate(deliveryAt),
            DateFormatter.formatTime(deliveryAt),
            DateFormatter.formatTime(middleTime)
        )
    }

    fun formatDeliveryPointPrice(context: Context, name: String?, price: String?): SpannedString {
        // A null price, or one whose float value is zero such as "0.00", shows the free-delivery
        // label instead of a formatted BYN amount.
        val newPrice =
            if (price != null && price.toFloat() != 0f) {
                PriceUtils.formatPriceByn(context, price)
            } else {
                context.getString(R.string.delivery_free)
            }
        val builder = SpannableStringBuilder().apply {
            append(context.getString(R.string.delivery_point_price_first_line, name))
            append(" — ")
            append(newPrice)
        }
        return SpannedString(builder)
    }

    /**
     * Starts from ClockUtils.joinBuilder with the price and a dash separator, then appends the
     * take-away label.
     */
    fun formatPickupAwayLabel(context: Context, price: String?): String {
        return ClockUtils.joinBuilder(price, " — ")
            .append(context.getString(R.string.pickup_point_take_away))
            .toString()
    }

    fun deliveryPriceFirstLine(
        context: Context,
        count: Int?,
        text: String?,
        extra: String?
    ): SpannedString {
        // Keeps the default noComma = true, so the time suffix follows the text without a comma.
        return buildDeliveryText(
            context,
            R.string.delivery_price_first_line_with_new_line,
            text,
            count,
            extra
        )
    }
}
