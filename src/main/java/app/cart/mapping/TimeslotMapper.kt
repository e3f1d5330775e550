/*
 * Formats a cart delivery timeslot into a TimeSlotEntity with a capitalized date and a
 * start-to-end time range, in either a short or a long style. The date and time patterns are
 * SimpleDateFormat instances built once per mapper with the BELARUS locale and reused across
 * calls. The long time text comes from a string resource read through the held Context.
 */
package app.cart.mapping

import android.content.Context
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.prime.CartTimeslot
import app.model.delivery.TimeSlotEntity
import java.text.SimpleDateFormat
import app.ui.LocaleHolder

class TimeslotMapper(val context: Context) {

    val shortDateFormat =
        SimpleDateFormat("EEE, d MMMM", LocaleHolder.BELARUS)
    val longDateFormat =
        SimpleDateFormat("EEEE, d MMMM", LocaleHolder.BELARUS)
    val startTimeFormat =
        SimpleDateFormat("HH:mm", LocaleHolder.BELARUS)
    val endTimeFormat =
        SimpleDateFormat("HH:mm", LocaleHolder.BELARUS)
    val weekdayFormat =
        SimpleDateFormat("EEEE", LocaleHolder.BELARUS)
    val dayMonthFormat =
        SimpleDateFormat("d MMMM", LocaleHolder.BELARUS)


        fun mapTimeslot(timeslot: CartTimeslot?, isShort: Boolean): TimeSlotEntity? {
        // Returns null unless both the start and the end are present.
        val timeslotStart = timeslot?.startAt ?: return null
        val timeslotEnd = timeslot.endAt

        if (timeslotEnd == null) {
            return null
        }

        // The short style uses an abbreviated weekday and the long style the full weekday name;
        // both are followed by the day and the month.
        val dateFormatter = when (isShort) {
            true -> shortDateFormat
            false -> longDateFormat
        }
        val date = StringBuilder(
            dateFormatter.format(timeslotStart)
        ).apply {
            // The weekday may come out in lowercase in this locale, so its first character is
            // uppercased.
            val firstChar = this[0]

            this.setCharAt(0, firstChar.uppercaseChar())
        }.toString()

        val startTime = startTimeFormat.format(timeslotStart)

        val endTime: String = endTimeFormat.format(timeslotEnd).orEmpty()
        // The short style joins the times with a dash, for example "09:00 — 12:00". The long style
        // passes both times into a string resource.
        val formattedTime = when (isShort) {
            true -> "$startTime — $endTime"
            false -> context.getString(
                R.string.prime_time_slot_long_formatting,
                startTime,
                endTime,
            )
        }

        return TimeSlotEntity(
            id = timeslot.id,
            date = date,
            time = formattedTime,
            isEnable = timeslot.isAvailable,
        )
    }



}
