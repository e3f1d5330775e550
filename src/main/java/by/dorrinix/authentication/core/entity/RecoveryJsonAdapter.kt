/*
 * Reads and writes Recovery as a JSON object with keys id and email. Both are nullable, so
 * fromJson never throws for a missing or null field, and an empty object gives Recovery(null,
 * null). One nullable string adapter serves both fields.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RecoveryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Recovery>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "email"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * The capacity of 30 is the exact length: 21 prefix characters, 8 for Recovery and 1 bracket.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Recovery").append(')') }

    override fun fromJson(reader: JsonReader): Recovery {
        var id: String? = null
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for id, 1 for email and -1 for any other key. Repeated keys keep
            // the last value.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> email = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Recovery(
                recoveryId = id,
                recoveryEmail = email
        )
    }

    /**
     * Null fields are passed to the writer as well, and the writer's null setting decides whether
     * they appear in the output.
     */
    override fun toJson(writer: JsonWriter, value: Recovery?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.recoveryId)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.recoveryEmail)
        writer.endObject()
    }
}
