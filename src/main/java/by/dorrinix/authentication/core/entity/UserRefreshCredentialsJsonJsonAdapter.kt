/*
 * Reads and writes the loose form of the refresh credentials, where access_token is a String and
 * expires_in a plain Long number rather than a Date. It follows the same path as the strict
 * adapter, reading into locals and then constructing, but it checks neither null nor presence.
 * Absent or null keys therefore give null fields.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A `JsonAdapter` for [UserRefreshCredentialsJson] with Moshi.
 */
class UserRefreshCredentialsJsonJsonAdapter(moshi: Moshi) : JsonAdapter<UserRefreshCredentialsJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("access_token",
            "expires_in")

    private val accessTokenAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "accessToken")

    /**
     * Long::class.javaObjectType requests the boxed Long adapter, so a JSON null reads as null
     * instead of failing.
     */
    private val expiresInAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "expiresIn")

    override fun fromJson(reader: JsonReader): UserRefreshCredentialsJson {
        var accessToken: String? = null
        var expiresIn: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accessToken = accessTokenAdapter.fromJson(reader)
                // With no check after either read, a JSON null is stored as it is, and a repeated
                // key replaces the earlier value.
                1 -> expiresIn = expiresInAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserRefreshCredentialsJson(
                accessToken = accessToken,
                expiresIn = expiresIn
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserRefreshCredentialsJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        accessTokenAdapter.toJson(writer, value_.accessToken)
        writer.name("expires_in")
        expiresInAdapter.toJson(writer, value_.expiresIn)
        writer.endObject()
    }

    override fun toString(): String {
        // 48 is the exact length: 21 prefix characters, 26 for the class name and 1 for the
        // closing parenthesis.
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("UserRefreshCredentialsJson")
                    .append(')') }
    }
}
