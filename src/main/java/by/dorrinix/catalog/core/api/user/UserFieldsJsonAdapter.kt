/*
 * Reads and writes UserFields as a JSON object with three string keys, using one Moshi string
 * adapter for all of them; unknown keys are skipped and missing ones stay null.
 */
package by.dorrinix.catalog.core.api.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class UserFieldsJsonAdapter(moshi: Moshi) : JsonAdapter<UserFields>() {
    /**
     * Order gives selectName its indices: 0 is first_name, 1 is last_name, 2 is middle_name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("first_name", "last_name", "middle_name")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstName")

    override fun fromJson(reader: JsonReader): UserFields {
        reader.beginObject()
        var firstName: String? = null
        var lastName: String? = null
        var middleName: String? = null
        while (reader.hasNext()) {
            // A duplicate key overwrites the earlier value, so its last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> firstName = stringAdapter.fromJson(reader)
                1 -> lastName = stringAdapter.fromJson(reader)
                2 -> middleName = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No key is required: an empty object {} yields UserFields(null, null, null).
        return UserFields(firstName, lastName, middleName)
    }

    override fun toJson(writer: JsonWriter, value: UserFields?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("first_name")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("last_name")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("middle_name")
        stringAdapter.toJson(writer, value.middleName)
        writer.endObject()
    }

    /**
     * Capacity 32 is the length of GeneratedJsonAdapter(UserFields): 21 + 10 + 1 characters.
     */
    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter("); append("UserFields"); append(')') }
}
