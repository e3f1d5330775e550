/*
 * Turns an offer's delivery info into a single "days price" line. A period of 1 reads as today,
 * and a period of 0 marks delivery as unavailable. A missing price or empty amount reads as free.
 */
package by.dorrinix.catalog.core.format

import android.content.Context

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.offer.OfferDelivery
import by.dorrinix.core.utils.Plurals

object OfferFormatter {

    fun formatOfferDelivery(context: Context, delivery: OfferDelivery?, showFrom: Boolean) : String {
        // A period of zero means the offer cannot be delivered
        if (delivery?.period == 0) {
            return context.getString(R.string.label_offer_delivery_not_available)
        }
        // A null delivery passes the check above (null is not 0), so it reaches here with period 0
        // and is pluralised as zero days, paired with the free label.
        val deliveryPeriod = delivery?.period ?: 0

        val deliveryDays = when (deliveryPeriod) {
            1 -> context.getString(R.string.label_duration_days_today)
            else -> Plurals.formatPlural(
                context,
                deliveryPeriod,
                R.string.label_duration_days_one,
                R.string.label_duration_days_two,
                R.string.label_duration_days_five
            )
        }

        // showFrom picks between the open-ended price string and the plain one. A null price and
        // an empty amount both give the free label.
        val deliveryPrice =
            delivery?.price?.let { price ->
                if (price.amount.isNullOrEmpty()) {
                    context.getString(R.string.label_price_free)
                } else {
                    if (showFrom) PriceFormatter.formatOpenPriceString(context, price.amount)
                    else PriceFormatter.formatPriceWithoutFrom(context, price.amount)
                }
            } ?: context.getString(R.string.label_price_free)

        // Joins the two parts with one space; the inner format returns deliveryPrice unchanged.
        return String.format("%s %s", deliveryDays, String.format("%s", deliveryPrice))
    }
}
