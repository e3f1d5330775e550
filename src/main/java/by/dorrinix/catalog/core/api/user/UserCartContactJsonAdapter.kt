/*
 * Converts UserCartContact to and from JSON with Moshi, using one shared String delegate for all
 * six keys. fromJson matches each key by its index in options, and toJson writes the keys back in
 * the same order.
 */
package by.dorrinix.catalog.core.api.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserCartContactJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserCartContact>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name",
        "email", "first_name", "last_name", "middle_name", "phone")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name"
        )

    /**
     * No property has a default, so a missing key and an explicit null both leave the local at
     * null, and the primary constructor is called directly without a mask or reflection.
     */
    override fun fromJson(reader: JsonReader): UserCartContact {
        var name_: String? = null
        var email_: String? = null
        var firstName_: String? = null
        var lastName_: String? = null
        var middleName_: String? = null
        var phone_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name_ = stringAdapter.fromJson(reader)
                1 -> email_ = stringAdapter.fromJson(reader)
                2 -> firstName_ = stringAdapter.fromJson(reader)
                3 -> lastName_ = stringAdapter.fromJson(reader)
                4 -> middleName_ = stringAdapter.fromJson(reader)
                5 -> phone_ = stringAdapter.fromJson(reader)
                -1 -> {
                    // Keys outside options yield -1 and are skipped along with their values; a key
                    // seen twice keeps its last value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserCartContact(
            name = name_,
            email = email_,
            firstName = firstName_,
            lastName = lastName_,
            middleName = middleName_,
            phone = phone_,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: UserCartContact?
    ) {
        // A null root throws here; wrapping the adapter with nullSafe() writes JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All six keys are written even for null values; whether those nulls appear in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("first_name")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("last_name")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("middle_name")
        stringAdapter.toJson(writer, value.middleName)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserCartContact)"
}
