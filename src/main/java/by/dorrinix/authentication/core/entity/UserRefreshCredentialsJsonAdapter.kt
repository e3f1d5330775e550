/*
 * Converts refresh credentials to and from a JSON object with the keys access_token and
 * expires_in. The constructor resolves one child adapter per field type from the given Moshi, and
 * both fromJson and toJson reuse them. That Moshi therefore has to be able to supply a Date
 * adapter. Reading gathers each key into a local and then checks that both arrived. Writing emits
 * both keys in a fixed order.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

/**
 * A `JsonAdapter` for [UserRefreshCredentials] with Moshi.
 */
class UserRefreshCredentialsJsonAdapter(moshi: Moshi) : JsonAdapter<UserRefreshCredentials>() {
    /**
     * selectName returns the position of the matched key in this list: 0 for access_token, 1 for
     * expires_in and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token",
            "expires_in")

    private val accessTokenAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "accessToken")

    private val expiresInAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
            "expiresIn")

    override fun fromJson(reader: JsonReader): UserRefreshCredentials {
        var accessToken: String? = null
        var expiresIn: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here at once, and a repeated key overwrites the earlier
                // value.
                0 -> accessToken = accessTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken"
                        , "access_token", reader)

                1 -> expiresIn = expiresInAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn",
                        "expires_in", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and this throws a missing-property
        // error naming both the property and the JSON key.
        return UserRefreshCredentials(
                accessToken = accessToken ?: throw Util.missingProperty("accessToken",
                        "access_token", reader),
                expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserRefreshCredentials?) {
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
        // The capacity is the exact length of the result: 21 characters up to the opening
        // parenthesis, 22 for the class name and 1 for the closing one.
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("UserRefreshCredentials")
                    .append(')') }
    }
}
