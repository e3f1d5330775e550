/*
 * Converts SocialRegister to and from a JSON object with an optional session_id and a required
 * email. fromJson follows the same read loop as the other body adapters: names are matched by
 * index and unknown ones are skipped. email fails on an explicit null at once and on a missing key
 * once the object has been read.
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SocialRegisterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SocialRegister>() {
    /**
     * Index 0 is session_id and index 1 is email, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("session_id", "email")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "sessionId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

    override fun fromJson(reader: JsonReader): SocialRegister {
        var sessionId: String? = null
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sessionId = nullableStringAdapter.fromJson(reader)
                // An explicit null fails at once; absence is caught after the loop.
                1 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"session_id":null} gives a null sessionId, but because email is missing
        // this still throws missingProperty.
        return SocialRegister(
            sessionId = sessionId,
            email = email ?: throw Util.missingProperty("email", "email", reader)
        )
    }

    /**
     * Writes session_id first and then email, one name per field, in this order only.
     */
    override fun toJson(writer: JsonWriter, value_: SocialRegister?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("session_id")
        nullableStringAdapter.toJson(writer, value_.sessionId)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }

    /**
     * The capacity 36 equals the length of the result: 21 characters for "GeneratedJsonAdapter(",
     * 14 for "SocialRegister" and 1 for ")".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SocialRegister").append(')')
    }
}
