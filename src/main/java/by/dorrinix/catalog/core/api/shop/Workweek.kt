/*
 * Holds one optional Workday per weekday and picks today's entry from the device calendar.
 */
package by.dorrinix.catalog.core.api.shop

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Calendar
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Workweek(
    @Json(name = "monday")
    val monday: Workday?,
    @Json(name = "tuesday")
    val tuesday: Workday?,
    @Json(name = "wednesday")
    val wednesday: Workday?,
    @Json(name = "thursday")
    val thursday: Workday?,
    @Json(name = "friday")
    val friday: Workday?,
    @Json(name = "saturday")
    val saturday: Workday?,
    @Json(name = "sunday")
    val sunday: Workday?
) : Parcelable {

    /**
     * The weekday comes from a calendar in the default time zone. A day absent from the JSON
     * yields null here, so callers must handle a shop with no entry for today.
     */
    fun today(): Workday? = when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
        Calendar.SUNDAY -> sunday
        Calendar.MONDAY -> monday
        Calendar.TUESDAY -> tuesday
        Calendar.WEDNESDAY -> wednesday
        Calendar.THURSDAY -> thursday
        Calendar.FRIDAY -> friday
        Calendar.SATURDAY -> saturday
        else -> throw RuntimeException("Unknown day of week. Are we on another planet?")
    }
}
