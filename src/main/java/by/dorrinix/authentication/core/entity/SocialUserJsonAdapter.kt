/*
 * Converts SocialUser to and from a JSON object. fromJson stores each recognised key in a local
 * and builds the object after the closing brace. toJson writes id, name and email in that order.
 * Only id is required, and name and email may be missing or null.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SocialUserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SocialUser>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "name",
            "email"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The capacity of 32 equals 21 prefix characters plus 10 for SocialUser plus 1 bracket.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SocialUser").append(')') }

    override fun fromJson(reader: JsonReader): SocialUser {
        var id: String? = null
        var name: String? = null
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for id throws here, naming the key, before the rest of
                    // the object is read.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> email = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the object never contained an id, missingProperty throws here, after endObject.
        return SocialUser(
                socialId = id ?: throw Util.missingProperty("id", "id", reader),
                socialName = name,
                socialEmail = email
        )
    }

    override fun toJson(writer: JsonWriter, value: SocialUser?) {
        // Only non-null values can be written, so callers that need null output must wrap this
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.socialId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.socialName)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.socialEmail)
        writer.endObject()
    }
}
