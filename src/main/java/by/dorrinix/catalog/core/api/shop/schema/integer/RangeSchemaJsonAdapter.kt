/*
 * Converts RangeSchema objects to and from a JSON object with the keys type and format, both
 * handled by one shared string adapter. fromJson skips names outside options and builds the object
 * only after the closing brace.
 */
package by.dorrinix.catalog.core.api.shop.schema.integer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

public class RangeSchemaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RangeSchema>() {
    /**
     * Index 0 is type and index 1 is format, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "format")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(kotlin.String::class.java, emptySet(),
        "type")

    public override fun fromJson(reader: JsonReader): RangeSchema {
        reader.beginObject()
        var type: String? = null
        // Both fields start null, so a missing key gives null and a repeated key keeps the last
        // value.
        var format: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                1 -> format = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RangeSchema(
            type = type,
            format = format,
        )
    }

    public override fun toJson(writer: JsonWriter, value: RangeSchema?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are written even when their fields are null, in the same order as options.
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("format")
        stringAdapter.toJson(writer, value.format)
        writer.endObject()
    }

    public override fun toString(): String {
        return AdapterNameUtil.build(33, "GeneratedJsonAdapter(RangeSchema)", "toString(...)")
    }
}
