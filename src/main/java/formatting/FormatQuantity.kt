package formatting

import android.content.Context
import by.dorrinix.catalog.R
import by.dorrinix.core.utils.Plurals

/**
 * The warranty line of an offer: "no warranty" for a missing or zero period, otherwise the period
 * in months with its Russian plural form, inside the warranty label (as the offer rows show it).
 */
fun Context.formatQuantity(months: Int?): String {
    val period = months ?: 0
    val duration = if (period == 0) {
        getString(R.string.label_offer_period_warranty_none)
    } else {
        Plurals.formatPlural(
            this,
            period,
            R.string.label_duration_months_one,
            R.string.label_duration_months_two,
            R.string.label_duration_months_five
        )
    }
    return getString(R.string.label_offer_warranty, duration)
}
