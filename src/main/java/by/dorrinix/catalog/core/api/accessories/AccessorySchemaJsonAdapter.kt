/*
 * Converts AccessorySchema to and from a JSON object with one "key" field. fromJson keeps "key"
 * and discards all other names, while toJson writes only "key". A null schema passed to toJson
 * throws instead of writing anything.
 */
package by.dorrinix.catalog.core.api.accessories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AccessorySchemaJsonAdapter(moshi: Moshi) : JsonAdapter<AccessorySchema>() {
    /**
     * selectName returns 0 for "key" and -1 for anything else, matching the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key")

    private val keyAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "key")

    override fun fromJson(reader: JsonReader): AccessorySchema {
        reader.beginObject()
        var key: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both name and value keeps the reader aligned on the next field.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> key = keyAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An empty object or a missing "key" yields a schema whose key is null.
        return AccessorySchema(key)
    }

    override fun toJson(writer: JsonWriter, value: AccessorySchema?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("key")
        keyAdapter.toJson(writer, value.key)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(AccessorySchema)"
}
