/*
 * Converts SocialLink to and from a JSON object with the keys session_id, password and login.
 * session_id and login may be null or absent. password must be a string: fromJson fails on an
 * explicit null while reading and on a missing key when the body is built. Names outside the three
 * are skipped together with their values.
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SocialLinkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SocialLink>() {
    /**
     * The positions set the branch numbers in fromJson: 0 is session_id, 1 is password and 2 is
     * login.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("session_id", "password", "login")

    /**
     * session_id and login share the nullable adapter; password is required.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "sessionId")

    /**
     * This adapter is used only for password, on both read and write. A null it returns while
     * reading is caught by the check in the loop.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "password")

    override fun fromJson(reader: JsonReader): SocialLink {
        var sessionId: String? = null
        var password: String? = null
        var login: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sessionId = nullableStringAdapter.fromJson(reader)
                // An explicit null fails at once; absence is caught after the loop.
                1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
                2 -> login = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // login defaults to null, so an absent key and an explicit null give the same body.
        return SocialLink(
            sessionId = sessionId,
            password = password ?: throw Util.missingProperty("password", "password", reader),
            login = login
        )
    }

    override fun toJson(writer: JsonWriter, value_: SocialLink?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("session_id")
        nullableStringAdapter.toJson(writer, value_.sessionId)
        writer.name("password")
        // value_.password is non-null by type, so the written object always has a string password.
        stringAdapter.toJson(writer, value_.password)
        writer.name("login")
        nullableStringAdapter.toJson(writer, value_.login)
        writer.endObject()
    }

    /**
     * The capacity 32 equals the length of the result: 21 characters for "GeneratedJsonAdapter(",
     * 10 for "SocialLink" and 1 for ")".
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SocialLink").append(')')
    }
}
