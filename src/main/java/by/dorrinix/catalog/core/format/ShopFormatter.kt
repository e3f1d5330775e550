/*
 * Builds shop texts for display: when order processing next starts, the colored success-rating
 * line, a day's work-hours label and weekday names. getStartProcessingMessage reads the Workday
 * for today and the following days through getWorkdayForWeekday, names days through
 * getDayOfWeekName and prints times with the shared HH:mm formatter. Both weekday lookups accept
 * only the seven Calendar.DAY_OF_WEEK constants.
 */
package by.dorrinix.catalog.core.format

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.shop.Workday
import by.dorrinix.catalog.core.backend.entity.shop.Workweek
import by.dorrinix.catalog.core.mapping.entity.shop.SuccessRatingEntity
import by.dorrinix.catalog.util.Locales
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object ShopFormatter {

    /**
     * Used for every time printed by getStartProcessingMessage; HH gives a 24-hour clock, so nine
     * in the morning prints as 09:00.
     */
    val timeFormatter = SimpleDateFormat("HH:mm", Locales.belarusLocale)

    /**
     * Returns a message about when the shop next starts processing orders, or null when neither
     * branch produces one. A null workweek makes every Workday null, so it reaches the else branch
     * and returns the tomorrow-empty text.
     */
    fun getStartProcessingMessage(context: Context, workweek: Workweek?): String? {
        val now = Calendar.getInstance()
        val tomorrow = Calendar.getInstance()

        val todayWorkday = getWorkdayForWeekday(workweek, now.get(Calendar.DAY_OF_WEEK))
        // True only for a non-null, non-holiday day that is nonstop or whose timeFrom is still
        // after the current moment. The && short-circuit is what lets the when use todayWorkday
        // without a null check.
        val isShopCanProcessOrdersToday = (todayWorkday?.isHoliday() == false) && when {
            todayWorkday.isNonstop() -> true
            todayWorkday.timeFrom?.let { now.time.before(it) } == true -> true
            else -> false
        }

        // shop works nonstop today or hasn't opened yet today
        if (isShopCanProcessOrdersToday) {
            // tomorrow has not been advanced in this branch, so this reads today's weekday again.
            // A nonstop day skips the message and falls through to return null.
            val workday = getWorkdayForWeekday(workweek, tomorrow.get(Calendar.DAY_OF_WEEK))
            if (workday?.isNonstop() == false) {
                // A missing timeFrom falls back to the current time.
                return context.getString(
                    R.string.shop_start_processing_in,
                    timeFormatter.format(workday.timeFrom ?: Date())
                )
            }
        } else {
            // checking are shop closed for current week

            tomorrow.add(Calendar.DAY_OF_MONTH, 1)

            // Scans at most six days starting tomorrow and skips holidays; if all six are holidays
            // the loop ends and null is returned. For example, on a Friday evening with Saturday
            // and Sunday as holidays and Monday opening at 09:00, dayIndex reaches 2 and the
            // weekday message gets Monday's name and 09:00.
            for (dayIndex in 0..5) {
                val workday = getWorkdayForWeekday(workweek, tomorrow.get(Calendar.DAY_OF_WEEK))
                // A null Workday is not treated as a holiday; it reaches the else branch below and
                // ends the search.
                if (workday?.isHoliday() == true) {
                    tomorrow.add(Calendar.DAY_OF_MONTH, 1)
                    // continue, holiday, check next day
                    continue
                }

                val startTime = if (workday?.timeFrom != null) {
                    workday.timeFrom!!
                } else if (workday?.nonstop?.isNotEmpty() == true) {
                    // A nonstop day without timeFrom is shown as starting at midnight. Only HH:mm
                    // is printed, so the milliseconds left in the Calendar do not show.
                    Calendar.getInstance().apply {
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                    }.time
                } else {
                    // shop doesn't work for the rest of the week, return
                    return if (dayIndex == 0) {
                        // dayIndex 0 is the very next day, so it gets the tomorrow wording instead
                        // of a weekday name.
                        context.getString(R.string.shop_start_processing_tomorrow_empty)
                    } else {
                        context.getString(
                            R.string.shop_start_processing_date_empty,
                            getDayOfWeekName(context, tomorrow.get(Calendar.DAY_OF_WEEK))
                        )
                    }
                }

                // searched workday found, return start processing date
                return if (dayIndex == 0) {
                    context.getString(
                        R.string.shop_start_processing_tomorrow,
                        timeFormatter.format(startTime)
                    )
                } else {
                    context.getString(
                        R.string.shop_start_processing_date,
                        getDayOfWeekName(context, tomorrow.get(Calendar.DAY_OF_WEEK)),
                        timeFormatter.format(startTime)
                    )
                }
            }
        }
        return null
    }

    /**
     * Builds the rating label, a hyphen resource and a space, then the rating followed by a
     * percent sign. Only the rating and the sign are colored, using the color resource from
     * statusColor.
     */
    fun getSuccessRatingText(
        context: Context,
        shopSuccessRating: SuccessRatingEntity
    ): SpannedString {

        val builder = SpannableStringBuilder()
        builder.append(context.getString(R.string.shop_success_rating))
        builder.append(context.getString(R.string.delivery_hyphen_with_space))
        builder.append(" ")

        @ColorRes val statusResId = shopSuccessRating.statusColor
        val color = ContextCompat.getColor(context, statusResId)
        val colorSpan = ForegroundColorSpan(color)
        // Taken before the append so the span covers exactly the rating and '%'.
        val start = builder.length
        builder.append(shopSuccessRating.rating)
        builder.append('%')
        // INCLUSIVE_EXCLUSIVE extends the color to text inserted at the span's start but not to
        // text inserted at its end.
        builder.setSpan(colorSpan, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // Copies into an immutable SpannedString, so callers cannot change the builder's text or
        // spans.
        return SpannedString(builder)
    }

    /**
     * Null and holiday share the holiday label. Nonstop is checked only after that, so a day that
     * is both reads as a holiday. Any other day joins from and till with a spaced em dash.
     */
    fun getWorkHoursText(context: Context, workday: Workday?): String {
        return if (workday == null || workday.isHoliday()) {
            context.getString(R.string.label_work_holiday)
        } else if (workday.isNonstop()) {
            context.getString(R.string.label_work_nonstop)
        } else {
            StringBuilder().append(workday.from).append(" \u2014 ").append(workday.till).toString()
        }
    }

    fun getDayOfWeekName(context: Context, dayOfWeek: Int): String {
        // The array is read Monday first, so it needs at least seven entries in Monday-to-Sunday
        // order, while Calendar itself numbers Sunday as 1.
        val daysOfWeek = context.resources.getStringArray(R.array.days_of_week_when_shop_open)
        return when (dayOfWeek) {
            Calendar.MONDAY -> daysOfWeek[0]
            Calendar.TUESDAY -> daysOfWeek[1]
            Calendar.WEDNESDAY -> daysOfWeek[2]
            Calendar.THURSDAY -> daysOfWeek[3]
            Calendar.FRIDAY -> daysOfWeek[4]
            Calendar.SATURDAY -> daysOfWeek[5]
            Calendar.SUNDAY -> daysOfWeek[6]
            else -> throw RuntimeException("Unknown weekday.")
        }
    }

    /**
     * A null workweek yields null for any valid day, but an out-of-range dayOfWeek throws even
     * then.
     */
    fun getWorkdayForWeekday(workweek: Workweek?, dayOfWeek: Int): Workday? {
        return when (dayOfWeek) {
            Calendar.MONDAY -> workweek?.monday
            Calendar.TUESDAY -> workweek?.tuesday
            Calendar.WEDNESDAY -> workweek?.wednesday
            Calendar.THURSDAY -> workweek?.thursday
            Calendar.FRIDAY -> workweek?.friday
            Calendar.SATURDAY -> workweek?.saturday
            Calendar.SUNDAY -> workweek?.sunday
            else -> throw RuntimeException("Unknown weekday.")
        }
    }
}
