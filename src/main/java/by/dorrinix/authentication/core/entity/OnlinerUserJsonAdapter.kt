/*
 * Converts OnlinerUser to and from a JSON object. fromJson stores each known key in a local, skips
 * unknown keys, and builds the object after the closing brace. toJson writes all four keys in a
 * fixed order. id and name must be present and non-null, while email and avatar may be absent or
 * null. The per-type adapters come from the Moshi instance passed in, so they follow any adapters
 * registered there.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OnlinerUserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OnlinerUser>() {

    /**
     * The order of keys here fixes the indexes that selectName returns: 0 is id, 1 is name, 2 is
     * email and 3 is avatar.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "name",
            "email",
            "avatar"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "email")

    /**
     * The capacity of 33 is the exact length: 21 characters for the prefix, 11 for the type name
     * and 1 for the bracket.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("OnlinerUser").append(')') }

    override fun fromJson(reader: JsonReader): OnlinerUser {
        var id: Long? = null
        var name: String? = null
        var email: String? = null
        var avatar: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, so the last one
            // wins.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for id fails here at once, while a missing id is caught only
                    // after the loop ends.
                    id = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                }
                2 -> email = nullableStringAdapter.fromJson(reader)
                3 -> avatar = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OnlinerUser(
                userId = id ?: throw Util.missingProperty("id", "id", reader),
                userName = name ?: throw Util.missingProperty("name", "name", reader),
                userEmail = email,
                userAvatar = avatar
        )
    }

    override fun toJson(writer: JsonWriter, value: OnlinerUser?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.userId)
        writer.name("name")
        stringAdapter.toJson(writer, value.userName)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.userEmail)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value.userAvatar)
        writer.endObject()
    }
}
