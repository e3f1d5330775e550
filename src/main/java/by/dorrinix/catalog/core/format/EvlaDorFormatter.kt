/*
 * Turns offer, delivery, region and order data into user-facing text by picking Android string
 * resources and filling them with formatted values. The functions keep no state and do not call
 * each other. Dates go through DateFormatter, and the countdown uses the fixed Belarus locale from
 * LocaleHolder. A null input gives an empty string, a default resource or null rather than an
 * exception.
 */
package by.dorrinix.catalog.core.format

import android.content.Context
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.delivery.CityDelivery
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.catalog.core.backend.entity.second.EvlaDorOrder
import by.dorrinix.catalog.core.backend.entity.second.EvlaDorRegion
import by.dorrinix.catalog.core.backend.entity.second.Status
import by.dorrinix.catalog.util.now
import app.ui.LocaleHolder
import java.util.Date
import java.util.concurrent.TimeUnit.HOURS
import java.util.concurrent.TimeUnit.MILLISECONDS

object EvlaDorFormatter {
    fun getDeliveryCityLabel(context: Context, delivery: CityDelivery?): String {
        val city = delivery?.city
        // For a city whose region id is 78, the second format argument is the fixed string
        // label_delivery_minsk_region. For any other city, or no city, the delivery's own region
        // name is used, which may be null.
        return if (city != null && city.regiondId == 78L) {
            context.getString(
                R.string.label_delivery_city_delivery, city.name,
                context.getString(R.string.label_delivery_minsk_region)
            )
        } else {
            context.getString(R.string.label_delivery_city_delivery, city?.name, delivery?.region?.name)
        }
    }

    fun formatTimeUntilNextUp(currentTime: Date, evlaDor: EvlaDor): String {
        // Milliseconds from the given moment until the timer end.
        var timeLeftToUp = evlaDor.nextUpTimerEnd.time - currentTime.time
        // round the remaining time up to a whole minute
        if (timeLeftToUp - MILLISECONDS.toMinutes(timeLeftToUp) * 60 * 1000 > 0) {
            timeLeftToUp += 60 * 1000 - (timeLeftToUp - MILLISECONDS.toMinutes(timeLeftToUp) * 60 * 1000)
        }
        // Hours are not wrapped at 24, so 25 hours prints as "25:00". The minute field is the
        // total minutes minus the whole hours times 60.
        return String.format(
            LocaleHolder.BELARUS, "%02d:%02d",
            MILLISECONDS.toHours(timeLeftToUp),
            MILLISECONDS.toMinutes(timeLeftToUp) -
                HOURS.toMinutes(MILLISECONDS.toHours(timeLeftToUp))
        )
    }

    fun getRegionName(context: Context, region: EvlaDorRegion?): String {
        // A null region, or one not listed, gives an empty string.
        return when (region) {
            EvlaDorRegion.ALL -> context.getString(R.string.label_belarus)
            EvlaDorRegion.BREST -> context.getString(R.string.label_brest_region)
            EvlaDorRegion.VITEBSK -> context.getString(R.string.label_vitebsk_region)
            EvlaDorRegion.GOMEL -> context.getString(R.string.label_gomel_region)
            EvlaDorRegion.GRODNO -> context.getString(R.string.label_grodno_region)
            EvlaDorRegion.MOGILEV -> context.getString(R.string.label_mogilev_region)
            EvlaDorRegion.MINSK -> context.getString(R.string.label_minsk_region)
            EvlaDorRegion.MINSK_CITY -> context.getString(R.string.label_minsk_city)
            else -> ""
        }
    }

    /** The label of an offers order, as the order picker and the filter row show it. */
    fun getOrderName(order: EvlaDorOrder?): Int = when (order) {
        EvlaDorOrder.CHEAP -> R.string.label_order_cheap
        EvlaDorOrder.EXPENSIVE -> R.string.label_order_expensive
        EvlaDorOrder.NEWEST -> R.string.label_order_newest
        else -> R.string.label_order_recent
    }

    /**
     * The checks run in order, so an offer closed by the system reports that even if it is also
     * closed by a moderator or has a pending status. Open offers with other statuses get null.
     */
    fun getOfferStatusText(context: Context, evlaDor: EvlaDor): String? = when {
        evlaDor.isClosedBySystem -> context.getString(R.string.text_status_offer_closed_by_system)
        evlaDor.isClosedByModerator -> context.getString(R.string.text_status_offer_closed_by_moderator)
        evlaDor.status === Status.CORRECTION -> context.getString(R.string.text_status_offer_correction)
        evlaDor.status === Status.PENDING -> context.getString(R.string.text_status_offer_moderation)
        else -> null
    }

    fun getOfferDateText(context: Context, offer: EvlaDor?): String? {
        // A closed offer with no closing date gives null; it does not fall back to the up or
        // creation dates.
        if (offer != null && offer.isClosed) {
            val closedAt = offer.closedAt ?: return null
            return context.getString(R.string.label_closed_at, DateFormatter.formatHumanDate(closedAt))
        } else {
            val lastUpAt = offer?.lastUpAt
            val createdAt = offer?.createdAt
            // The last up time takes priority over the creation date. A null offer reaches here
            // and yields null.
            return when {
                lastUpAt != null -> {
                    // an up time in the future is shown as a second ago
                    val upDate =
                        if (now().before(lastUpAt)) Date(now().time - 1000) else lastUpAt
                    context.getString(R.string.label_last_up_at, DateFormatter.formatDuration(context, upDate))
                }
                createdAt != null -> context.getString(R.string.label_created_at, DateFormatter.formatHumanDate(createdAt))
                else -> null
            }
        }
    }
}
