package by.dorrinix.catalog.core.backend.converter

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.ZonedDateTime
import java.util.Date

/**
 * Reads an ISO-8601 date-time with an offset or zone, e.g. "2024-01-31T18:05:00+03:00"; throws
 * DateTimeParseException for any other form.
 */
fun parseIsoDateTime(value: String): Date = DateTimeUtils.toDate(ZonedDateTime.parse(value).toInstant())
