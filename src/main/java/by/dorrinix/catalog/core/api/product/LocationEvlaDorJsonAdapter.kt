/*
 * Reads and writes LocationEvlaDor as a one-key JSON object, mapping the key address_string to the
 * address property. fromJson scans every key and keeps only address_string. toJson always emits
 * that single key with the stored value.
 */
package by.dorrinix.catalog.core.api.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LocationEvlaDorJsonAdapter(moshi: Moshi) : JsonAdapter<LocationEvlaDor>() {
    private val options: JsonReader.Options = JsonReader.Options.of("address_string")
    /**
     * The label "address" is the Kotlin property name, not the JSON key, which stays
     * address_string in options and in toJson.
     */
    private val addressAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "address")

    override fun fromJson(reader: JsonReader): LocationEvlaDor {
        reader.beginObject()
        // Stays null when address_string is absent, so {} yields LocationEvlaDor(null).
        var address: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> address = addressAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return LocationEvlaDor(address)
    }

    override fun toJson(writer: JsonWriter, value_: LocationEvlaDor?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("address_string")
        addressAdapter.toJson(writer, value_.address)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter").append('(').append("LocationEvlaDor").append(')')
    }
}
