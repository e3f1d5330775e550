/*
 * Builds shop schedule and rating text from a Workweek and Android resources. getWorkdayForDay and
 * getLocalizedWeekday map Calendar weekday constants to a Workday and to a Monday-first label
 * index. getProcessingStartText uses them together with the shared HH:mm formatter. It first
 * checks whether processing still starts today, then walks forward day by day to the next opening.
 * Both weekday mappers throw on values outside Calendar's seven day constants.
 */
package by.dorrinix.catalog.core.format

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.shop.Workday
import by.dorrinix.catalog.core.backend.entity.shop.Workweek
import androidx.core.content.ContextCompat
import app.ui.LocaleHolder
import app.shop.model.SuccessRatingEntity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object ShopWorkweekFormatter {

    @JvmField
    val timeFormat = SimpleDateFormat("HH:mm", LocaleHolder.BELARUS)

    /**
     * Returns when order processing will next start, or null when today is nonstop or the six-day
     * search finds only holidays.
     */
    fun getProcessingStartText(context: Context, workweek: Workweek?): String? {
        // Both calendars start at the current moment. The first is moved forward day by day in the
        // search loop.
        val calendarNextTomorrow = Calendar.getInstance()
        val calendarTodayOrTomorrow = Calendar.getInstance()
        val todayWorkday = getWorkdayForDay(workweek, calendarTodayOrTomorrow.get(Calendar.DAY_OF_WEEK))
        // Today qualifies if it is not a holiday and is either nonstop or the current moment is
        // still before its opening time.
        if (todayWorkday != null && !todayWorkday.isHoliday() && (todayWorkday.isNonstop() ||
                todayWorkday.timeFrom?.let { calendarTodayOrTomorrow.time.before(it) } == true)
        ) {
            // processing still starts today
            val workdayToday = getWorkdayForDay(workweek, calendarNextTomorrow.get(Calendar.DAY_OF_WEEK))
            return if (workdayToday != null && !workdayToday.isNonstop()) {
                context.getString(
                    R.string.shop_start_processing_in,
                    timeFormat.format(workdayToday.timeFrom ?: Date())
                )
            } else {
                null
            }
        }
        calendarNextTomorrow.add(Calendar.DAY_OF_MONTH, 1)
        // The search covers tomorrow plus the five days after it. Only holidays move the calendar,
        // so hopsOverDays == 0 always means tomorrow.
        for (hopsOverDays in 0..5) { // look ahead up to six days
            val workdayOnDay = getWorkdayForDay(workweek, calendarNextTomorrow.get(Calendar.DAY_OF_WEEK))
            when {
                workdayOnDay?.isHoliday() == true -> {
                    // skip day
                    calendarNextTomorrow.add(Calendar.DAY_OF_MONTH, 1)
                }
                // A day with no opening time ends the search. This includes a day missing from the
                // workweek. If its nonstop value is non-empty, the start is reported as midnight,
                // "00:00". Otherwise the "empty" variant is used.
                workdayOnDay?.timeFrom == null -> return if (workdayOnDay?.nonstop?.isEmpty() == false) {
                    val calendarMidnight = Calendar.getInstance()
                    calendarMidnight[Calendar.HOUR_OF_DAY] = 0
                    calendarMidnight[Calendar.MINUTE] = 0
                    calendarMidnight[Calendar.SECOND] = 0
                    if (hopsOverDays == 0) {
                        context.getString(
                            R.string.shop_start_processing_tomorrow,
                            timeFormat.format(calendarMidnight.time)
                        )
                    } else {
                        context.getString(
                            R.string.shop_start_processing_date,
                            getLocalizedWeekday(
                                context,
                                calendarNextTomorrow[Calendar.DAY_OF_WEEK]
                            ),
                            timeFormat.format(calendarMidnight.time)
                        )
                    }
                } else {
                    if (hopsOverDays == 0) context.getString(R.string.shop_start_processing_tomorrow_empty) else context.getString(
                        R.string.shop_start_processing_date_empty,
                        getLocalizedWeekday(context, calendarNextTomorrow[Calendar.DAY_OF_WEEK])
                    )
                }
                // A regular opening time tomorrow uses the "tomorrow" wording, and later days are
                // named by weekday.
                hopsOverDays == 0 -> return context.getString(
                    R.string.shop_start_processing_tomorrow,
                    timeFormat.format(workdayOnDay.timeFrom ?: Date())
                )
                else -> return context.getString(
                    R.string.shop_start_processing_date,
                    getLocalizedWeekday(context, calendarNextTomorrow[Calendar.DAY_OF_WEEK]),
                    timeFormat.format(workdayOnDay.timeFrom ?: Date())
                )
            }
        }
        return null
    }

    fun formatPrimeShopName(context: Context, name: String?, dealerStatus: String?): String {
        return if (!dealerStatus.isNullOrEmpty()) {
            // A non-empty dealer status is lowercased with the Belarus locale before it is
            // inserted next to the name.
            context.getString(R.string.prime_shop_name_with_dealer_status, name, dealerStatus.lowercase(LocaleHolder.BELARUS))
        } else {
            context.getString(R.string.prime_shop_name_without_dealer_status, name)
        }
    }

    fun formatShopRating(context: Context, rating: SuccessRatingEntity): SpannedString {
        val builder = SpannableStringBuilder()
        builder.append(context.getString(R.string.shop_success_rating))
        builder.append(context.getString(R.string.delivery_hyphen_with_space))
        builder.append(" ")
        // Arguments are evaluated left to right, so the start is the length before the rating is
        // appended. The end is the length after the rating and '%' are appended. The color
        // therefore covers only the number and the percent sign.
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, rating.statusColor)), builder.length,
            builder.append(rating.rating).append('%').length, SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Copies the builder into an immutable spanned string.
        return SpannedString(builder)
    }

    fun getWorkdayHoursText(context: Context, workday: Workday?): String = when {
        // A missing workday is shown as a holiday.
        workday == null || workday.isHoliday() -> context.getString(R.string.label_work_holiday)
        workday.isNonstop() -> context.getString(R.string.label_work_nonstop)
        else -> workday.from + " — " + workday.till
    }

    fun getLocalizedWeekday(context: Context, day: Int): String =
        context.resources.getStringArray(R.array.days_of_week_when_shop_open)[when (day) {
            Calendar.MONDAY -> 0
            Calendar.TUESDAY -> 1
            Calendar.WEDNESDAY -> 2
            Calendar.THURSDAY -> 3
            Calendar.FRIDAY -> 4
            Calendar.SATURDAY -> 5
            Calendar.SUNDAY -> 6
            else -> throw RuntimeException("Unknown weekday.")
        }]

    /**
     * A null workweek gives null for any valid day, but an invalid day still throws.
     */
    fun getWorkdayForDay(workweek: Workweek?, day: Int): Workday? = when (day) {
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
