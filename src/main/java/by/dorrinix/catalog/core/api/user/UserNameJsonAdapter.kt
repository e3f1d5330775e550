/*
 * Converts UserName to and from a JSON object with id and fields keys; the fields value goes to
 * the UserFields adapter that Moshi supplies, so nested parsing follows that adapter's rules.
 */
package by.dorrinix.catalog.core.api.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class UserNameJsonAdapter(moshi: Moshi) : JsonAdapter<UserName>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "fields")
    /**
     * Uses the boxed java.lang.Long type, matching the nullable id property.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    private val userFieldsAdapter: JsonAdapter<UserFields> = moshi.adapter(UserFields::class.java, emptySet(), "userFields")

    override fun fromJson(reader: JsonReader): UserName {
        reader.beginObject()
        var id: Long? = null
        var userFields: UserFields? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> id = longAdapter.fromJson(reader)
                1 -> userFields = userFieldsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Absent keys leave their variable null, so {} gives UserName(null, null).
        return UserName(id, userFields)
    }

    override fun toJson(writer: JsonWriter, value: UserName?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("fields")
        userFieldsAdapter.toJson(writer, value.userFields)
        writer.endObject()
    }

    /**
     * Capacity 30 equals the length of GeneratedJsonAdapter(UserName): 21 + 8 + 1 characters.
     */
    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter("); append("UserName"); append(')') }
}
