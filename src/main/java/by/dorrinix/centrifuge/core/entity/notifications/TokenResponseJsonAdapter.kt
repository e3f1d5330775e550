/*
 * Converts TokenResponse to and from a JSON object whose keys user, timestamp and token are all
 * required strings. fromJson collects each matched key into a local and rejects an explicit JSON
 * null at once. It builds the object after endObject only if every key appeared. toJson writes the
 * three keys in a fixed order.
 */
package by.dorrinix.centrifuge.core.entity.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class TokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user", "timestamp", "token")

    /**
     * This one adapter serves all three keys, and fromJson turns any null it reads into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "user")

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): TokenResponse {
        var user: String? = null
        var timestamp: String? = null
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value fails here through
                // Util.unexpectedNull. A key that is absent is caught only after the loop.
                0 -> user = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                1 -> timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                2 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                -1 -> {
                    // Keys outside the options table are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object that lacks token parses the other keys first and then throws the
        // exception built by Util.missingProperty for token.
        return TokenResponse(
            user = user ?: throw Util.missingProperty("user", "user", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: TokenResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("user")
        stringAdapter.toJson(writer, value_.user)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value_.timestamp)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("TokenResponse").append(')')
    }
}
