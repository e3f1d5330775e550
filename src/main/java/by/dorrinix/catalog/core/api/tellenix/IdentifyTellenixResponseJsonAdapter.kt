/*
 * Converts IdentifyTellenixResponse to and from JSON with the keys bank_user_id, sms_expires_at
 * and sms_locked_time, each handled by its own adapter resolved from the given Moshi instance.
 * fromJson records in a bit mask which keys appeared. It uses that mask to choose between the
 * plain constructor and a reflectively found defaults constructor, which is cached after the first
 * lookup. toJson writes all three keys in a fixed order.
 */
package by.dorrinix.catalog.core.api.tellenix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class IdentifyTellenixResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IdentifyTellenixResponse>() {

    @Volatile
    private var cachedConstructor: Constructor<IdentifyTellenixResponse>? = null
    private val options = JsonReader.Options.of(
            "bank_user_id", // 0
            "sms_expires_at", // 1
            "sms_locked_time", // 2
    )
    private val bankUserIdAdapter = moshi.adapter<String>(String::class.java, emptySet(), "bankUserId")
    /**
     * Resolved from whatever Date adapter the Moshi instance has registered, so the date format of
     * sms_expires_at is decided there.
     */
    private val smsExpiresAtAdapter = moshi.adapter<Date>(Date::class.java, emptySet(), "smsExpiresAt")
    /**
     * Uses the boxed Integer type so that a JSON null can be read into the nullable Int.
     */
    private val smsLockedTimeAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "smsLockedTime")

    override fun fromJson(reader: JsonReader): IdentifyTellenixResponse {
        reader.beginObject()
        // Bits 0, 1 and 2 track bank_user_id, sms_expires_at and sms_locked_time; each bit is
        // cleared when its key is read, even if the value is null.
        var mask = -1
        var bankUserId: String? = null
        var smsExpiresAt: Date? = null
        var smsLockedTime: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skip names that don't match any known field.
                    reader.skipName()
                    reader.skipValue()
                }
                // bank_user_id
                0 -> {
                    bankUserId = bankUserIdAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }
                // sms_expires_at
                1 -> {
                    smsExpiresAt = smsExpiresAtAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }
                // sms_locked_time
                2 -> {
                    smsLockedTime = smsLockedTimeAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                }
            }
        }
        reader.endObject()
        // For {"bank_user_id":"x","sms_locked_time":30} the mask is -1 & ~1 & ~4 = -6, not -8. So
        // the defaults constructor is used, and smsExpiresAt gets its declared default.
        if (mask == -8) {
            return IdentifyTellenixResponse(
                    bankUserId = bankUserId,
                    smsExpiresAt = smsExpiresAt,
                    smsLockedTime = smsLockedTime,
            )
        } else {
            @Suppress("UNCHECKED_CAST") var constructor = this.cachedConstructor
            if (constructor == null) {
                // The parameters are the three properties in order, using boxed Integer for
                // smsLockedTime, then a primitive int for the mask and the marker. A different
                // signature would make this lookup throw NoSuchMethodException.
                constructor = IdentifyTellenixResponse::class.java.getDeclaredConstructor(String::class.java, Date::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.cachedConstructor = constructor
            }
    return constructor!!.newInstance(
            bankUserId,
            smsExpiresAt,
            smsLockedTime,
            mask,
            null
    )
        }
    }

    override fun toJson(writer: JsonWriter, value_: IdentifyTellenixResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("bank_user_id")
        bankUserIdAdapter.toJson(writer, value_.bankUserId)
        writer.name("sms_expires_at")
        smsExpiresAtAdapter.toJson(writer, value_.smsExpiresAt)
        writer.name("sms_locked_time")
        smsLockedTimeAdapter.toJson(writer, value_.smsLockedTime)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("IdentifyTellenixResponse").append(')')
    }
}
