package by.dorrinix.catalog.core.backend.entity.shop

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.Date

/**
 * A time of day such as "09:00" or "21:30:00", placed on today's date in the device zone.
 * Throws DateTimeParseException for any other form.
 */
fun parseTimeOfDay(value: String): Date {
    val time = LocalTime.parse(value, DateTimeFormatter.ISO_LOCAL_TIME)
    return DateTimeUtils.toDate(ZonedDateTime.ofLocal(LocalDateTime.of(LocalDate.now(), time), ZoneId.systemDefault(), null).toInstant())
}
