/*
 * Reads and writes SocialAuthBody as a JSON object with the keys type, access_token and auth_code,
 * all nullable strings. fromJson walks the object once, maps each name to a field by its index in
 * options and then builds the body from what it collected. toJson writes the three names in a
 * fixed order, whatever order they were read in.
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SocialAuthBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SocialAuthBody>() {
    /**
     * The index of each name here is the branch number in fromJson: 0 is type, 1 is access_token
     * and 2 is auth_code. Reordering the names changes which field gets which value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "access_token", "auth_code")

    /**
     * One nullable adapter serves all three fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): SocialAuthBody {
        var type: String? = null
        var accessToken: String? = null
        var authCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one.
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> accessToken = nullableStringAdapter.fromJson(reader)
                2 -> authCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both tokens default to null, so an absent key and an explicit null give the same body.
        return SocialAuthBody(
            type = type,
            accessToken = accessToken,
            authCode = authCode
        )
    }

    override fun toJson(writer: JsonWriter, value_: SocialAuthBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("access_token")
        nullableStringAdapter.toJson(writer, value_.accessToken)
        writer.name("auth_code")
        nullableStringAdapter.toJson(writer, value_.authCode)
        writer.endObject()
    }

    /**
     * The capacity 36 equals the length of the result: 21 characters for "GeneratedJsonAdapter(",
     * 14 for "SocialAuthBody" and 1 for ")".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SocialAuthBody").append(')')
    }
}
