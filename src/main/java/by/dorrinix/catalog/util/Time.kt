/*
 * Converts threetenbp date-times to java.util.Date in the system default zone; now reads the
 * current instant, turns it into a local date-time at that zone's offset, then passes it through
 * toDate.
 */
@file:JvmName("Time")

package by.dorrinix.catalog.util

import java.util.Date

import org.threeten.bp.Clock
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

fun toDate(time: LocalDateTime): Date {
    // A null preferred offset makes an overlap resolve to the earlier offset.
    val zoned = ZonedDateTime.ofLocal(time, ZoneId.systemDefault(), null)
    val instant = Instant.ofEpochSecond(zoned.toEpochSecond(), zoned.toLocalTime().nano.toLong())

    try {
        return Date(instant.toEpochMilli())
    } catch (ex: ArithmeticException) {
        // Instants too far out for epoch milliseconds surface as IllegalArgumentException.
        throw IllegalArgumentException(ex)
    }

}

fun now(): Date {
    val clock = Clock.systemDefaultZone()
    val instant = clock.instant()
    val offset = clock.zone.rules.getOffset(instant)
    return toDate(LocalDateTime.ofEpochSecond(instant.epochSecond, instant.nano, offset))
}
