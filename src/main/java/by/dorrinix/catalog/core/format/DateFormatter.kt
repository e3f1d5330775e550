/*
 * Formats dates, times and spans for display, mostly through shared SimpleDateFormat instances
 * fixed to the Belarus locale held in LocaleHolder. formatDuration picks the largest non-zero unit
 * of time since a date and renders it through plural string resources. formatCountdown renders the
 * time left between two dates as a clock and runs a callback once nothing remains. formatElapsed
 * turns a millisecond count into minutes and seconds.
 */
package by.dorrinix.catalog.core.format

import android.content.Context
import by.dorrinix.catalog.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalDate
import org.threeten.bp.Duration
import app.ui.LocaleHolder
import by.dorrinix.core.utils.Plurals

object DateFormatter {
    private val locale = LocaleHolder.BELARUS
    val dateFormat = SimpleDateFormat("dd.MM.yyyy", locale)
    /**
     * Non-breaking spaces join the day, month name and year, so a wrapped text line never splits
     * them.
     */
    val humanDateFormat = SimpleDateFormat("d\u00a0MMMM\u00a0yyy", locale)
    val humanDayMonthFormat = SimpleDateFormat("EEEE, d MMMM", locale)
    /**
     * "LLLL" is the standalone month name, which suits a month label shown without a day.
     */
    val monthFormat = SimpleDateFormat("LLLL", locale)
    val dayMonthFormat = SimpleDateFormat("d MMMM", locale)
    val timeFormat = SimpleDateFormat("HH:mm", locale)
    /** The price chart's point dates: a day on the two-month chart, a month on the others. */
    val DAY_FORMATTER = dayMonthFormat
    /**
     * This is the same instance as monthFormat, not a copy, so both names always format
     * identically.
     */
    val MONTH_FORMATTER = monthFormat

    fun formatDate(date: Date): String = dateFormat.format(date)

    fun formatHumanDate(time: Date): String {
        return humanDateFormat.format(time)
    }

    // Time passed since the date, expressed in its largest non-zero unit
    fun formatDuration(context: Context, date: Date?): String {
        val resources = context.resources
        // A null date yields the stub string instead of a duration.
        if (date == null) {
            return resources.getString(R.string.time_duration_stub)
        }
        var calendar = Calendar.getInstance()
        calendar.time = date

        // Exact span from the date, at second precision, to LocalDateTime.now(); it drives
        // the day, hour, minute and second branches.
        val end = Duration.between(LocalDateTime.of(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)), LocalDateTime.now())

        calendar = Calendar.getInstance()
        calendar.time = date
        // This is a calendar Period from the date's day to today, ignoring time of day. Only its
        // years and months, and its days in the day branch, come from here.
        val dateTimeFrom = LocalDate.now()
        val dateTimeTo = LocalDate.of(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
        val diff = dateTimeTo.until(dateTimeFrom)

        // Branches run from the largest unit down. For a date 40 days back, diff.months is 1, so
        // the months phrase wins. For a date 11 hours back, end.toDays() is 0 and the hours branch
        // gives 11.
        return when {
            (diff?.years ?: 0) > 0 -> Plurals.formatPlural(context, diff?.years ?: 0, R.string.years_formatter_one, R.string.years_formatter_two, R.string.years_formatter_five)
            (diff?.months ?: 0) > 0 -> Plurals.formatPlural(context, diff?.months ?: 0, R.string.months_formatter_one, R.string.months_formatter_two, R.string.months_formatter_five)
            // end only decides whether at least 24 hours have passed. The number shown is the
            // calendar-day count from diff, which can differ from end.toDays().
            end.toDays() > 0 -> Plurals.formatPlural(context, diff?.days ?: 0, R.string.days_formatter_one, R.string.days_formatter_two, R.string.days_formatter_five)
            end.toHours() > 0 -> Plurals.formatPlural(context, end.toHours().toInt(), R.string.hours_formatter_one, R.string.hours_formatter_two, R.string.hours_formatter_five)
            end.toMinutes() > 0 -> Plurals.formatPlural(context, end.toMinutes().toInt(), R.string.minutes_formatter_one, R.string.minutes_formatter_two, R.string.minutes_formatter_five)
            // end.seconds is the whole span in seconds, so here it is 0 to 59. A date later than
            // now gives a negative span and falls through to the stub.
            end.seconds >= 0 -> Plurals.formatPlural(context, end.seconds.toInt(), R.string.seconds_formatter_one, R.string.seconds_formatter_two, R.string.seconds_formatter_five, R.string.seconds_formatter_five)
            else -> resources.getString(R.string.time_duration_stub)
        }
    }

    /**
     * Counts from past to future and truncates to whole seconds, so 999 ms left already counts as
     * zero.
     */
    fun formatCountdown(context: Context, future: Date, past: Date, action: () -> Unit): String {
        val duration = future.time - past.time
        val durationInSeconds = TimeUnit.MILLISECONDS.toSeconds(duration)

        // A negative span recurses with equal dates. The duration is then 0, so the else branch
        // runs action and returns "00:00".
        if (durationInSeconds < 0) {
            return formatCountdown(context, future, future, action)
        }

        return when {
            // The check is strictly greater, so exactly 86400 s goes to the next branch as
            // "24:00:00". For 90000 s, days is 1, the remainder is 3600 s, and the result is the
            // one-day phrase followed by "01:00:00".
            durationInSeconds > TimeUnit.DAYS.toSeconds(1) -> {
                val days = TimeUnit.DAYS.convert(duration, TimeUnit.MILLISECONDS)
                val daysString = Plurals.formatPlural(context, days.toInt(), R.string.days_one, R.string.days_two, R.string.days_five)
                val durationInSeconds = TimeUnit.MILLISECONDS.toSeconds(duration - TimeUnit.DAYS.toMillis(days))
                val hoursString = String.format(Locale.US, "%02d:%02d:%02d", durationInSeconds / 3600, (durationInSeconds % 3600) / 60, durationInSeconds % 60)
                "$daysString $hoursString"
            }
            // From one hour up to one day, the format is hours:minutes:seconds.
            durationInSeconds >= TimeUnit.HOURS.toSeconds(1) -> String.format(Locale.US, "%02d:%02d:%02d", durationInSeconds / 3600, (durationInSeconds % 3600) / 60, durationInSeconds % 60)
            // Under an hour, only minutes and seconds are shown.
            durationInSeconds > 0 -> String.format(Locale.US, "%02d:%02d", (durationInSeconds % 3600) / 60, durationInSeconds % 60)
            else -> {
                action.invoke()
                String.format(Locale.US, "%02d:%02d", (durationInSeconds % 3600) / 60, durationInSeconds % 60)
            }
        }
    }

    fun formatTime(date: Date): String = timeFormat.format(date)

    /**
     * Minutes are not wrapped at 60. 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, so
     * "02:05". 3725000 ms gives "62:05".
     */
    fun formatElapsed(elapsedMillis: Long): String {
        return String.format(
            LocaleHolder.BELARUS,
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(elapsedMillis),
            TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(elapsedMillis))
        )
    }
}
