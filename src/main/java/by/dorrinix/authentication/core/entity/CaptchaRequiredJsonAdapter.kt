/*
 * Converts CaptchaRequired to and from a JSON object with Moshi, mapping captchaId to the
 * "captcha_id" key. Reading fills locals as matching keys appear and builds the object after
 * endObject. Every field is nullable, so absent keys simply stay null. Writing emits the three
 * keys in declaration order.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CaptchaRequiredJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CaptchaRequired>() {
    /**
     * Positions here are the indices selectName returns and must stay aligned with the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "captcha_id", "params")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Built from a parameterized Map<String, String> type, so Moshi resolves one adapter for the
     * whole string map.
     */
    private val paramsAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java
        ),
        emptySet(), "params"
    )

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(CaptchaRequired)")
    }

    override fun fromJson(reader: JsonReader): CaptchaRequired {
        var type: String? = null
        var captchaId: String? = null
        var params: Map<String, String>? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognized keys are consumed and ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> type = stringAdapter.fromJson(reader)
                1 -> captchaId = stringAdapter.fromJson(reader)
                // A repeated key overwrites the value read earlier.
                2 -> params = paramsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CaptchaRequired(
            type = type,
            captchaId = captchaId,
            params = params
        )
    }

    override fun toJson(writer: JsonWriter, value: CaptchaRequired?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("captcha_id")
        stringAdapter.toJson(writer, value.captchaId)
        writer.name("params")
        paramsAdapter.toJson(writer, value.params)
        writer.endObject()
    }
}
