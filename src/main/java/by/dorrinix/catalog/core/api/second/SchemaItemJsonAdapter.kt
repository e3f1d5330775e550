/*
 * Reads and writes a SchemaItem as a JSON object with the keys name and value, both going through
 * one shared String adapter. Keys may arrive in any order, unknown keys are skipped, and output
 * always carries both keys.
 */
package by.dorrinix.catalog.core.api.second

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SchemaItemJsonAdapter(moshi: Moshi) : JsonAdapter<SchemaItem>() {
    /**
     * Index 0 is name and 1 is value, as the branches in fromJson expect.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "name")

    override fun fromJson(reader: JsonReader): SchemaItem {
        var name: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An absent key leaves its field null, and a repeated key keeps its last value.
                0 -> name = stringAdapter.fromJson(reader)
                1 -> value = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown name and its value, however nested, must be consumed before
                    // the loop continues.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SchemaItem(
                name = name,
                value = value
        )
    }

    override fun toJson(writer: JsonWriter, value_: SchemaItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written name first, then value, whatever their null state.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    public override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(SchemaItem)") }
}
