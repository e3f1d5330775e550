/*
 * Maps TokenResponse to and from a JSON object with user, timestamp and token string fields.
 * fromJson matches each name against a fixed options table by index, fills local variables and
 * builds the response once the object closes. Fields absent from the input stay null. toJson
 * writes all three names in a fixed order regardless of their values.
 */
package by.dorrinix.catalog.core.api.credit_card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("NullableBooleanElvis", "DEPRECATION")
class TokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TokenResponse>() {
    /**
     * Order matters: positions 0, 1 and 2 are the branch numbers checked in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user",
        "timestamp",
        "token"
    )

    /**
     * Shared by all three fields even though its label names only user.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "user"
    )

    override fun toJson(writer: JsonWriter, value_: TokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("user")
        nullableStringAdapter.toJson(writer, value_.user)
        writer.name("timestamp")
        nullableStringAdapter.toJson(writer, value_.timestamp)
        writer.name("token")
        nullableStringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): TokenResponse {
        var user: String? = null
        var timestamp: String? = null
        var token: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> user = nullableStringAdapter.fromJson(reader)
                1 -> timestamp = nullableStringAdapter.fromJson(reader)
                // A repeated name overwrites the earlier value, so the last one wins.
                2 -> token = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown fields are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return TokenResponse(
            user = user,
            timestamp = timestamp,
            token = token
        )
    }

    override fun toString(): String =
        buildString(35) { append("GeneratedJsonAdapter(").append("TokenResponse").append(')') }
}
