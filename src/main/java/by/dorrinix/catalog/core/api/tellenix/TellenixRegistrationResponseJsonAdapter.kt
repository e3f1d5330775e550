/*
 * Parsing loops over the object's keys and reads each known value with its own adapter. It then
 * builds TellenixRegistrationResponse either directly or through a reflectively found defaults
 * constructor, chosen by a bit mask. toJson writes process_id, sign_expiration_time and
 * missingData in that fixed order.
 */
package by.dorrinix.catalog.core.api.tellenix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes TellenixRegistrationResponse. Keys not listed in options are ignored, and if a
 * key repeats, its last value wins.
 */
class TellenixRegistrationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TellenixRegistrationResponse>() {

    @Volatile
    private var cachedConstructor: Constructor<TellenixRegistrationResponse>? = null

    private val options = JsonReader.Options.of(
            "process_id", // 0
            "sign_expiration_time", // 1
            "missingData", // 2
    )
    private val processIdAdapter = moshi.adapter<String>(String::class.java, emptySet(), "processId")
    private val signExpirationTimeAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "signExpirationTime")
    /**
     * Types.newParameterizedType builds the List<String> type, so Moshi supplies a list adapter
     * whose elements go through its String adapter.
     */
    private val missingDataAdapter = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "missingData")

    override fun fromJson(reader: JsonReader): TellenixRegistrationResponse {
        reader.beginObject()
        // Only bit 2 is ever cleared, for missingData. Reading process_id or sign_expiration_time
        // leaves the mask unchanged, so it ends as either -1 or -5.
        var mask = -1
        var processId: String? = null
        var signExpirationTime: Int? = null
        var missingData: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skip names that don't match any known field.
                    reader.skipName()
                    reader.skipValue()
                }
                // process_id
                0 -> processId = processIdAdapter.fromJson(reader)
                // sign_expiration_time
                1 -> signExpirationTime = signExpirationTimeAdapter.fromJson(reader)
                // missingData
                2 -> {
                    missingData = missingDataAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // -5 is -1 with bit 2 cleared, so the plain constructor runs only when missingData was
        // present. Example: {"process_id":"p"} leaves the mask at -1, and the reflective path
        // passes -1 with bit 2 set, so that constructor uses missingData's declared default.
        if (mask == -5) {
            return TellenixRegistrationResponse(
                    processId = processId,
                    signExpirationTime = signExpirationTime,
                    missingData = missingData,
            )
        } else {
            @Suppress("UNCHECKED_CAST") var constructor = this.cachedConstructor
            if (constructor == null) {
                // The signature is the three property types (Integer boxed, List raw), then a
                // primitive int mask and the marker; it must match the class's defaults
                // constructor, or the lookup throws NoSuchMethodException.
                constructor = TellenixRegistrationResponse::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.cachedConstructor = constructor
            }
    return constructor!!.newInstance(
            processId,
            signExpirationTime,
            missingData,
            mask,
            null
    )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TellenixRegistrationResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("process_id")
        processIdAdapter.toJson(writer, value_.processId)
        writer.name("sign_expiration_time")
        signExpirationTimeAdapter.toJson(writer, value_.signExpirationTime)
        writer.name("missingData")
        missingDataAdapter.toJson(writer, value_.missingData)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("TellenixRegistrationResponse").append(')')
    }
}
