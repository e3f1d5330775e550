/*
 * Converts AccessoryManufacturer to and from a JSON object with a single "key" field. fromJson
 * streams the object, keeps "key" and skips every other name, while toJson writes "key" back.
 */
package by.dorrinix.catalog.core.api.accessories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AccessoryManufacturerJsonAdapter(moshi: Moshi) : JsonAdapter<AccessoryManufacturer>() {
    /**
     * Index 0 is what selectName returns for "key", and it must match the branch numbers in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key")

    private val keyAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "key")

    override fun fromJson(reader: JsonReader): AccessoryManufacturer {
        reader.beginObject()
        var key: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names (index -1) are dropped together with their values, so extra
                    // server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> key = keyAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing "key" leaves null, and a repeated one keeps the last value read.
        return AccessoryManufacturer(key)
    }

    override fun toJson(writer: JsonWriter, value: AccessoryManufacturer?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("key")
        keyAdapter.toJson(writer, value.key)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(AccessoryManufacturer)"
}
