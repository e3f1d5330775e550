/*
 * Converts a ShopCity to and from a JSON object, mapping "key" to key and "title" to name. Both
 * fields go through one nullable String adapter from the given Moshi. Reading skips unknown names
 * with their values; writing emits both keys in a fixed order.
 */
package by.dorrinix.catalog.core.api.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ShopCityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShopCity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "title")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "key")

    override fun fromJson(reader: JsonReader): ShopCity {
        var key: String? = null
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the options order: 0 is "key" and 1 is "title". A repeated key keeps
            // its last value, and a missing key leaves its field null.
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopCity(
            key = key,
            name = name,
        )
    }

    override fun toJson(writer: JsonWriter, value: ShopCity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("title")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * 30 = 21 + 8 + 1, the exact length of the label.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ShopCity").append(')')
    }
}
