/*
 * Reads and writes ProductEvlaDor as JSON by walking the object's keys once, passing each known
 * value to a Moshi adapter for its type and dropping all other keys. Both directions share the
 * same option table and per-field adapters, which are built once from the supplied Moshi instance.
 */
package by.dorrinix.catalog.core.api.product

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Converts ProductEvlaDor to and from a JSON object with the keys full_name and icon.
 */
class ProductEvlaDorJsonAdapter(moshi: Moshi) : JsonAdapter<ProductEvlaDor>() {
    /**
     * selectName returns the position of a key in this table, so full_name must stay at index 0
     * and icon at index 1 to match the when branches in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("full_name", "icon")
    val fullNameAdapter = moshi.adapter<String>(String::class.java, emptySet(), "fullName")
    val iconAdapter = moshi.adapter<Uri>(Uri::class.java, emptySet(), "icon")

    override fun fromJson(reader: JsonReader): ProductEvlaDor {
        reader.beginObject()
        var fullName: String? = null
        var icon : Uri? = null
        // A key that never appears leaves its local variable null, and if a key repeats, the later
        // value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> fullName = fullNameAdapter.fromJson(reader)
                1 -> icon = iconAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ProductEvlaDor(fullName, icon)
    }

    override fun toJson(writer: JsonWriter, value_: ProductEvlaDor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("full_name")
        fullNameAdapter.toJson(writer, value_.fullName)
        writer.name("icon")
        iconAdapter.toJson(writer, value_.icon)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProductEvlaDor)"
}
