/*
 * Builds the styled delivery lines shown in a TextView and the offers-count status text of a
 * product. Both delivery methods append segments to one SpannableStringBuilder in a fixed order.
 * Each segment's start is recorded before it is appended, so colour spans cover exactly that text.
 * A medium-weight typeface span then runs from the delivery-time segment to the end. Prices reach
 * the text through PriceFormatter.formatBynPrice, and the status text is chosen from product flags
 * first and offer counts after.
 */
package by.dorrinix.catalog.core.format

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.ui.text.CustomTypefaceSpan
import by.dorrinix.core.utils.Plurals
import java.util.Locale

object ProductFormatter {

    fun showDeliveryInfo(context: Context, price: String?, days: Int?, textView: TextView, isPromotion: Boolean) {
        // A missing or zero day count is shown as one day; negative values pass through to the
        // plural lookup unchanged.
        val daysChecked = if(days == null || days == 0) 1 else days

        val spannableString = SpannableStringBuilder()
        spannableString.append(context.getString(R.string.delivery_price_first_line))
        spannableString.append(context.getString(R.string.delivery_hyphen_with_space))
        spannableString.append(" ")

        // Start of the medium-weight part; the leading label and hyphen stay in the regular font.
        val spannableStringStart = spannableString.length

        // The plural form follows the day count, is lowercased with the default locale and gets a
        // trailing ", " so the price or free label reads as one phrase with it.
        spannableString.append(
            Plurals.formatPlural(
                context,
                daysChecked,
                R.string.product_delivery_time_upper_one,
                R.string.product_delivery_time_upper_two,
                R.string.product_delivery_time_upper_five
            )
                .lowercase(Locale.getDefault())
                .plus(", ")
        )

        // price
        if(price != null && price.toFloat() != 0f) {
            // price is read with toFloat, which accepts only a dot decimal, so text such as "5,00"
            // throws NumberFormatException there; a null or zero price shows the free label
            // instead.
            spannableString.append(PriceFormatter.formatBynPrice(context, price))
            if(isPromotion) {

                spannableString.append(" ")
                spannableString.append(context.getString(R.string.or))
                // The no-break space keeps the "or" word on the same line as the promotion text
                // when the view wraps.
                spannableString.append('\u00A0')
                val promotionColor = ContextCompat.getColor(context, R.color.pickup_point_green)
                val promotionStart = spannableString.length
                spannableString.append(context.getString(R.string.shop_offer_delivery_promotion_price_formatting))
                // The colour span runs from the recorded start to the current end, so it covers
                // only the promotion text just appended.
                spannableString.setSpan(ForegroundColorSpan(promotionColor), promotionStart, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } else {
            val freeColor = ContextCompat.getColor(context, R.color.pickup_point_green)
            val freeStart = spannableString.length
            spannableString.append(context.getString(R.string.delivery_free))
            spannableString.setSpan(ForegroundColorSpan(freeColor), freeStart, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        val spannableStringEnd = spannableString.length
        val typeface = ResourcesCompat.getFont(context, R.font.roboto_medium)
        val typefaceSpan = CustomTypefaceSpan("", typeface)
        // With SPAN_EXCLUSIVE_INCLUSIVE, text later inserted at the end would take the typeface,
        // and text inserted at the start would not.
        spannableString.setSpan(typefaceSpan, spannableStringStart, spannableStringEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        // The builder is copied into an immutable SpannedString, so later changes to the builder
        // do not reach the view.
        textView.text = SpannedString.valueOf(spannableString)
    }

    // Returns the start and end indexes of the pickup points counter text
    fun showPickupDeliveryInfo(context: Context, pickupPointsCount: Int?, price: String?, days: Int?, textView: TextView): Pair<Int, Int> {
        // Same rule as in showDeliveryInfo: a missing or zero day count is shown as one day.
        val daysChecked = if(days == null || days == 0) 1 else days

        val spannableStringBuilder = SpannableStringBuilder()

        // A null pickup count is taken as zero for the plural choice.
        val text = Plurals.formatPlural(
            context,
            pickupPointsCount ?: 0,
            R.string.pickup_points_count_one,
            R.string.pickup_points_count_two,
            R.string.pickup_points_count_five
        )

        // The builder is still empty, so the counter always starts at index 0, and the returned
        // pair marks exactly the blue counter text.
        val textUrlStart = spannableStringBuilder.length
        val counterColor = ContextCompat.getColor(context, R.color.blue_a400)
        val counterStart = spannableStringBuilder.length
        spannableStringBuilder.append(text)
        spannableStringBuilder.setSpan(ForegroundColorSpan(counterColor), counterStart, spannableStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val textUrlEnd = spannableStringBuilder.length

        spannableStringBuilder.append(context.getString(R.string.delivery_hyphen_with_space))
        spannableStringBuilder.append(" ")

        // days
        val spannableStringStart = spannableStringBuilder.length
        spannableStringBuilder.append(
            Plurals.formatPlural(
                context,
                daysChecked,
                R.string.product_delivery_time_upper_one,
                R.string.product_delivery_time_upper_two,
                R.string.product_delivery_time_upper_five
            )
                .lowercase(Locale.getDefault())
                .plus(", ")
        )

        // price
        if(price != null && price.toFloat() != 0f) {
            // Unlike showDeliveryInfo, a paid price is wrapped in the price-till string resource
            // and has no colour or promotion variant.
            spannableStringBuilder
                .append(
                    context.getString(
                        R.string.text_delivery_price_till,
                        PriceFormatter.formatBynPrice(context, price)
                    )
                )
        } else {
            val freeColor = ContextCompat.getColor(context, R.color.pickup_point_green)
            val freeStart = spannableStringBuilder.length
            spannableStringBuilder.append(context.getString(R.string.delivery_free))
            spannableStringBuilder.setSpan(ForegroundColorSpan(freeColor), freeStart, spannableStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        val spannableStringEnd = spannableStringBuilder.length
        val typeface = ResourcesCompat.getFont(context, R.font.roboto_medium)
        val typefaceSpan = CustomTypefaceSpan("", typeface)
        spannableStringBuilder.setSpan(typefaceSpan, spannableStringStart, spannableStringEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        textView.text = SpannedString.valueOf(spannableStringBuilder)

        // Both indexes are taken before later segments are appended, so they stay valid in the
        // final text.
        return Pair(textUrlStart, textUrlEnd)
    }

    fun getOffersStatusText(context: Context, entity: Product): String {
        return when {
            // Flags win over counts: a new product shows the new label even when it has offers,
            // and isNew is checked before isDeprecated.
            entity.isNew -> context.getString(R.string.label_prices_status_new)

            entity.isDeprecated -> context.getString(R.string.label_prices_status_deprecated)

            // Only counts that are exactly zero select the none label; a null count on either side
            // falls through to the else branch.
            entity.second?.offersCount == 0 && entity.prices?.offers?.count == 0 -> {
                context.getString(R.string.label_prices_status_none)
            }

            else -> {
                val pricesCount = entity.prices?.offers?.count
                val selviVexCount = entity.second?.offersCount

                // Each part is built only for a positive count, so 3 price offers and 0 second
                // offers yield only the price text.
                val pricesOfferText = if (pricesCount != null && pricesCount > 0) {
                    Plurals.formatPlural(
                        context,
                        pricesCount,
                        R.string.label_offers_one,
                        R.string.label_offers_two,
                        R.string.label_offers_five
                    )
                } else {
                    null
                }

                val selviVexText = if (selviVexCount != null && selviVexCount > 0) {
                    Plurals.formatPlural(
                        context,
                        entity.second!!.offersCount!!,
                        R.string.text_second_offers_count_one,
                        R.string.text_second_offers_count_two,
                        R.string.text_second_offers_count_five
                    )
                } else {
                    null
                }
                when {
                    // Both parts are joined with ", "; when neither exists, the result is an empty
                    // string rather than null.
                    !pricesOfferText.isNullOrEmpty() && !selviVexText.isNullOrEmpty() -> {
                        String.format("%s, %s", pricesOfferText, selviVexText)
                    }
                    !pricesOfferText.isNullOrEmpty() -> pricesOfferText
                    !selviVexText.isNullOrEmpty() -> selviVexText
                    else -> ""
                }
            }
        }
    }
}
