package textutil

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.core.utils.Plurals
import price.util.PriceUtils

/**
 * Texts of the cart's count and delivery rows.
 */

/**
 * The plural form of [count] among the one, two and five resources; [zero] is used for 0 when it is
 * not 0 itself.
 */
fun pluralize(context: Context, count: Int, one: Int, two: Int, five: Int, zero: Int): String =
    Plurals.formatPlural(context, count, one, two, five, zero)

/**
 * The title of the prime courier line.
 */
fun SpannableStringBuilder.appendPrimeDeliveryTitle(context: Context): SpannableStringBuilder =
    append(context.getString(R.string.cart_delivery_prime_title))

/**
 * Ends the prime courier line with its price (free when there is none or the delivery is
 * promoted). Everything from [start], the timeslot and the price, is set in bold.
 */
fun SpannableStringBuilder.appendPrimeDeliveryDetails(price: String?, promotion: Boolean, start: Int, context: Context): SpannableStringBuilder {
    append(deliveryPrice(context, price, promotion))
    setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * Fills [view] with the courier line: the delivery time in days and the price, in the line's own
 * colour. [geoTownId] is the delivery town's id (the cart's model passes it); the text does not
 * depend on it.
 */
fun formatCourierDelivery(context: Context, price: String?, days: Int?, view: TextView, promotion: Boolean, geoTownId: Int?) {
    val builder = SpannableStringBuilder(context.getString(R.string.cart_delivery_courier))
    builder.append(deliveryDays(context, days)).append(", ")
    builder.append(deliveryPrice(context, price, promotion))
    view.text = builder
}

/**
 * Fills [view] with the pickup line: the number of points, the lowest price and the delivery time
 * in days. Returns the start and end of the points part, which the caller makes clickable (its link
 * span gives it the link colour). [geoTownId] is the delivery town's id; the text does not depend on it.
 */
fun formatPickupPointLink(context: Context, count: Int?, minPrice: String?, days: Int?, view: TextView, geoTownId: Int?): Pair<Int, Int> {
    val builder = SpannableStringBuilder(context.getString(R.string.cart_delivery_pickup))
    val start = builder.length
    builder.append(Plurals.formatPlural(context, count ?: 0, R.string.cart_pickup_points_one, R.string.cart_pickup_points_two, R.string.cart_pickup_points_five))
    val end = builder.length
    builder.append(", ").append(deliveryPrice(context, minPrice, false))
    builder.append(", ").append(deliveryDays(context, days))
    view.text = builder
    return Pair(start, end)
}

private fun deliveryDays(context: Context, days: Int?): String =
    Plurals.formatPlural(
        context,
        days ?: 1,
        R.string.pickup_point_delivery_up_to_time_one,
        R.string.pickup_point_delivery_up_to_time_two,
        R.string.pickup_point_delivery_up_to_time_five
    )

private fun deliveryPrice(context: Context, price: String?, promotion: Boolean): String =
    if (promotion || price.isNullOrEmpty() || price.toFloatOrNull() == 0f) {
        context.getString(R.string.delivery_free)
    } else {
        PriceUtils.formatPriceByn(context, price)
    }
