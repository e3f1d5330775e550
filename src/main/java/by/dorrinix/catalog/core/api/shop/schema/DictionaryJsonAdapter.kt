/*
 * Converts Dictionary objects to and from a JSON object with the keys value and title. Both fields
 * are strings, so one adapter serves both keys. fromJson keeps matching names until the object
 * ends and skips unknown ones.
 */
package by.dorrinix.catalog.core.api.shop.schema

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

public class DictionaryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Dictionary>() {
    /**
     * Index 0 is value and index 1 is title, and the when branches in fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "title")

    /**
     * Both keys share this adapter, even though it was requested under the name value.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(kotlin.String::class.java, emptySet(),
        "value")

    public override fun fromJson(reader: JsonReader): Dictionary {
        reader.beginObject()
        // A field stays null when its key is absent, and a repeated key keeps the last value.
        var value: String? = null
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Dictionary(
            value = value,
            title = title,
        )
    }

    public override fun toJson(writer: JsonWriter, value: Dictionary?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    public override fun toString(): String {
        return AdapterNameUtil.build(32, "GeneratedJsonAdapter(Dictionary)", "toString(...)")
    }
}
