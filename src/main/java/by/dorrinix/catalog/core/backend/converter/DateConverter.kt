/*
 * Turns a JSON string into a java.util.Date or null. An all-digit string is read as unix seconds.
 * Any other non-empty string is first tried with parseIsoDateTime. Only a DateTimeParseException
 * from that call leads to the yyyy-MM-dd HH:mm:ss pattern, which is read with the
 * LocaleHolder.BELARUS locale in the device's default zone.
 */
package by.dorrinix.catalog.core.backend.converter

import android.text.TextUtils
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import app.ui.LocaleHolder
import org.threeten.bp.format.DateTimeParseException
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.DateTimeUtils

class DateConverter : JsonDeserializer<Date> {
    override fun deserialize(
        json: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): Date? {
        val value = context.deserialize<String>(json, String::class.java)
        // An empty value is no date. Other all-digit values are read as unix seconds. Anything else
        // is read as a date-time string.
        return if (value.isEmpty()) {
            null
        } else if (TextUtils.isDigitsOnly(value)) {
            // Deserialize as unix timestamp
            Date(value.toLong() * 1000).apply {
                // The default zone's offset at that instant is subtracted. For example, in a +3h
                // zone the value 3600 gives 3600000 − 10800000 ms, which is negative, so the next
                // check clamps it to 0.
                time -= TimeZone.getDefault().getOffset(time)
                if (time < 0) {
                    time = 0
                }
            }
        } else {
            // Deserialize as datetime string
            var parsedDate: Date
            try {
                parsedDate = parseIsoDateTime(value)
            } catch (e: DateTimeParseException) {
                // SimpleDateFormat parses in its default zone. The instant is then converted to
                // wall-clock time and back in the system zone. A string that fits neither format
                // makes parse throw, and that exception leaves deserialize.
                var c = ZonedDateTime.ofInstant(
                    Instant.ofEpochMilli(
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleHolder.BELARUS)
                            .parse(value)!!.time
                    ),
                    ZoneId.systemDefault()
                ).toLocalDateTime()
                val dateCorrentTimeZone = ZonedDateTime.ofLocal(
                    c,
                    ZoneId.systemDefault(),
                    null
                )
                // The Instant is rebuilt from the epoch seconds plus the local time's nano field.
                // With this seconds-only pattern the nano part is zero.
                parsedDate =
                    DateTimeUtils.toDate(Instant.ofEpochSecond(dateCorrentTimeZone.toEpochSecond(),
                        dateCorrentTimeZone.toLocalTime().nano.toLong()))
            }
            parsedDate
        }
    }
}
