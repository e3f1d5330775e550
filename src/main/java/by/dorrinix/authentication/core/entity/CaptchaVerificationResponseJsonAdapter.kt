/*
 * Converts CaptchaVerificationResponse to and from a JSON object with one required "token" key.
 * Reading skips unrecognized keys and fails with a JsonDataException when the token is absent or
 * null. Writing emits the single key.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class CaptchaVerificationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CaptchaVerificationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(CaptchaVerificationResponse)")
    }

    override fun fromJson(reader: JsonReader): CaptchaVerificationResponse {
        // Kept nullable while reading, so an absent key can be detected and reported after the
        // loop.
        var token: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null fails right away, naming both the property and its JSON
                // key.
                0 -> token = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader)
            }
        }
        reader.endObject()
        // Token can still be null here only when the key never appeared.
        return CaptchaVerificationResponse(
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CaptchaVerificationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }
}
