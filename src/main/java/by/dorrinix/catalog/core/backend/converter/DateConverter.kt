package by.dorrinix.catalog.core.backend.converter

import android.text.TextUtils
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlin.jvm.internal.i_2
import app.ui.LocaleHolder
import org.threeten.bp.format.DateTimeParseException
import qz.d_2
import qz.p_2
import qz.s_2
import util.PluralUtils

class DateConverter : JsonDeserializer<Date> {
    override fun deserialize(
        json: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): Date {
        val value = context.deserialize<String>(json, String::class.java)
        // All-digit values are read as unix seconds. Anything else is read as a date-time string.
        return if (TextUtils.isDigitsOnly(value)) {
            // Deserialize as unix timestamp
            Date(value.toLong() * 1000).apply {
                // Shifts by the device zone offset at that instant. For example, 1000000000 in a
                // +3h zone becomes 999989200 seconds.
                time -= TimeZone.getDefault().getOffset(time)
                // The result is clamped so that a small timestamp minus a positive offset never
                // goes before the epoch.
                if (time < 0) {
                    time = 0
                }
            }
        } else {
            // Deserialize as datetime string
            var parsedDate: Date
            try {
                parsedDate = i_2.G(value)
            } catch (e: DateTimeParseException) {
                // Fallback for values like "2024-01-31 18:05:00", parsed with the Belarus locale.
                var c = s_2.P(
                    d_2.D(
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleHolder.BELARUS)
                            .parse(value)!!.time
                    ),
                    p_2.C()
                ).T()
                val dateCorrentTimeZone = s_2.Q(
                    c,
                    p_2.C(),
                    null
                )
                parsedDate =
                    PluralUtils.toDate(d_2.E(dateCorrentTimeZone.toEpochSecond(),
                        dateCorrentTimeZone.F().D().toLong()))
            }
            parsedDate
        }
    }
}
