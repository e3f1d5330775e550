/*
 * Reads and writes a WeightRange as a JSON object with an "id" number and a "name" string, handing
 * each value to an adapter taken from the given Moshi instance. fromJson collects the two fields
 * in any order before building the object, and toJson writes both keys in a fixed order.
 */
package by.dorrinix.catalog.core.api.delivery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WeightRangeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WeightRange>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    /**
     * Looked up with the boxed Integer type rather than the primitive, so the result type can be
     * null to match WeightRange's nullable id.
     */
    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): WeightRange {
        var id: Int? = null
        var name: String? = null

        reader.beginObject()

        // Keys may arrive in any order. A repeated key overwrites the earlier value, and a missing
        // key leaves its field null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = idAdapter.fromJson(reader)

                1 -> name = nameAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return WeightRange(id, name)
    }

    override fun toJson(writer: JsonWriter, value: WeightRange?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 33 is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 11 for "WeightRange" and 1 for the closing parenthesis.
        return buildString(33) {
            append("GeneratedJsonAdapter(")
            append("WeightRange")
            append(')')
        }
    }
}
