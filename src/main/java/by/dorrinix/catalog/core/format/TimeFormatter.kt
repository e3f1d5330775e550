/*
 * Turns Dates and durations into display strings, mostly using Locales.belarusLocale. Shared
 * SimpleDateFormat fields fix the date patterns, and formatDateTime combines formatHumanDate with
 * formatTime. formatRelativeTime reduces a span to its largest non-zero unit and passes the count
 * to Plurals.formatPlural for the wording. formatElapsed and formatMinutesSeconds build
 * clock-style strings with String.format.
 */
package by.dorrinix.catalog.core.format

import android.content.Context
import by.dorrinix.catalog.R
import by.dorrinix.catalog.util.Locales
import by.dorrinix.core.utils.Plurals
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime

object TimeFormatter {

    val dateFormat: DateFormat = SimpleDateFormat("dd.MM.yyyy", Locales.belarusLocale)
    /**
     * Non-breaking spaces keep day, month and year on one line. The three-letter yyy still prints
     * the full year.
     */
    val humanDateFormat: DateFormat =
        SimpleDateFormat("d\u00A0MMMM\u00A0yyy", Locales.belarusLocale)
    val weekdayDateFormat: DateFormat =
        SimpleDateFormat("EEEE, d MMMM", Locales.belarusLocale)
    /**
     * LLLL is the stand-alone month name, which some locales inflect differently from the MMMM
     * used inside a date.
     */
    val monthNameFormat: DateFormat =
        SimpleDateFormat("LLLL", Locales.belarusLocale)
    val dayMonthFormat: DateFormat = SimpleDateFormat("d MMMM", Locales.belarusLocale)
    val timeFormat: DateFormat = SimpleDateFormat("HH:mm", Locales.belarusLocale)

    fun formatHumanDate(time: Date): String = humanDateFormat.format(time)

    /**
     * Describes how long ago given was, using only its largest unit. Years and months come from
     * the calendar Period, and days come from that Period only once at least 24 hours have passed.
     * Hours, minutes and seconds come from the exact Duration. A null or future given returns the
     * stub string.
     */
    fun formatRelativeTime(context: Context, given: Date?): String {
        val resources = context.resources
        if (given == null) {
            return resources.getString(R.string.time_duration_stub)
        }
        // given is rebuilt as a LocalDateTime from its fields in the default time zone, so the
        // Duration against now is measured in local wall-clock time.
        val givenCalendar = Calendar.getInstance()
        givenCalendar.time = given
        val now = ZonedDateTime.now()
        val year = givenCalendar.get(Calendar.YEAR)
        val month = givenCalendar.get(Calendar.MONTH) + 1
        val day = givenCalendar.get(Calendar.DAY_OF_MONTH)
        val hours = givenCalendar.get(Calendar.HOUR_OF_DAY)
        val minutes = givenCalendar.get(Calendar.MINUTE)
        val seconds = givenCalendar.get(Calendar.SECOND)
        val localDate = LocalDate.of(year, month, day)
        val localTime = LocalTime.of(hours, minutes, seconds)
        val localDateTime = LocalDateTime.of(localDate, localTime)
        val diff = Duration.between(localDateTime, now)
        // This calendar also holds given, so givenDate is given's calendar date.
        val nowCalendar = Calendar.getInstance()
        nowCalendar.time = given
        val nowDate = LocalDate.now()
        val givenDate = LocalDate.of(
            nowCalendar.get(Calendar.YEAR),
            nowCalendar.get(Calendar.MONTH) + 1,
            nowCalendar.get(Calendar.DAY_OF_MONTH)
        )
        val period = givenDate.until(nowDate)
        val formattedTime = when {
            (period?.years ?: 0) > 0 ->
                Plurals.formatPlural(
                    context,
                    period?.years ?: 0,
                    R.string.years_formatter_one,
                    R.string.years_formatter_two,
                    R.string.years_formatter_five
                )

            (period?.months ?: 0) > 0 ->
                Plurals.formatPlural(
                    context,
                    period?.months ?: 0,
                    R.string.months_formatter_one,
                    R.string.months_formatter_two,
                    R.string.months_formatter_five
                )

            // The elapsed time decides this branch, but the calendar dates give the count. Given
            // Monday 23:00 and now Wednesday 05:00, that is 30 hours, so toDays() is 1 but the
            // text shows 2 days.
            diff.toDays() > 0 ->
                Plurals.formatPlural(
                    context,
                    period?.days ?: 0,
                    R.string.days_formatter_one,
                    R.string.days_formatter_two,
                    R.string.days_formatter_five
                )

            // For example, a given 3 hours 20 minutes earlier on the same date yields toHours() 3,
            // so the hours wording is used with count 3.
            diff.toHours() > 0 ->
                Plurals.formatPlural(
                    context,
                    diff.toHours().toInt(),
                    R.string.hours_formatter_one,
                    R.string.hours_formatter_two,
                    R.string.hours_formatter_five
                )

            diff.toMinutes() > 0 ->
                Plurals.formatPlural(
                    context,
                    diff.toMinutes().toInt(),
                    R.string.minutes_formatter_one,
                    R.string.minutes_formatter_two,
                    R.string.minutes_formatter_five
                )

            // Reached for spans under a minute. This call passes a fourth resource id, unlike the
            // other calls.
            diff.seconds >= 0 ->
                Plurals.formatPlural(
                    context,
                    diff.seconds.toInt(),
                    R.string.seconds_formatter_one,
                    R.string.seconds_formatter_two,
                    R.string.seconds_formatter_five,
                    R.string.seconds_formatter_five
                )

            else -> resources.getString(R.string.time_duration_stub)
        }
        return formattedTime
    }


    /**
     * Joins the human date and the HH:mm time with " в ".
     */
    fun formatDateTime(time: Date): String = formatHumanDate(time) + " в " + formatTime(time)

    /**
     * Measures the span from past to future in seconds. Above one day it returns a plural day
     * count, above one hour H:MM:SS, and otherwise MM:SS. A negative span is retried with both
     * ends equal, which gives 00:00.
     */
    fun formatElapsed(context: Context, future: Date, past: Date): String {
        val elapsed = TimeUnit.MILLISECONDS.toSeconds(future.time - past.time)
        if (elapsed < 0) {
            return formatElapsed(context, future, future)
        }
        val format: String
        if (elapsed > TimeUnit.DAYS.toSeconds(1L)) {
            // Whole days only: the remainder is dropped, so 2 days 5 hours shows as 2 days.
            val days = (elapsed / (24 * 3600)).toInt()
            format = Plurals.formatPlural(
                context,
                days,
                R.string.days_one,
                R.string.days_two,
                R.string.days_five
            )
        } else if (elapsed > TimeUnit.HOURS.toSeconds(1L)) {
            // For example, 3725 seconds is 1 hour, 2 minutes and 5 seconds, printed as 1:02:05.
            // Locale.US keeps the digits ASCII.
            val hours = elapsed / 3600
            val minutes = elapsed % 3600 / 60
            val seconds = elapsed % 60
            format = String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            val minutes = elapsed % 3600 / 60
            val seconds = elapsed % 60
            format = String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
        return format
    }

    fun formatTime(time: Date): String = timeFormat.format(time)

    /**
     * Minutes are not folded into hours, so 125000 ms gives 02:05 and 3900000 ms gives 65:00. The
     * seconds are the total seconds minus those in the whole minutes.
     */
    fun formatMinutesSeconds(milliseconds: Long): String {
        val unit = TimeUnit.MILLISECONDS
        return String.format(
            Locales.belarusLocale,
            "%02d:%02d",
            unit.toMinutes(milliseconds),
            unit.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(milliseconds))
        )
    }
}
