/*
 * Reads and writes a CityId as a JSON object with a single "id" key, decoding the value through
 * Moshi's Long adapter and skipping any other keys.
 */
package by.dorrinix.catalog.core.api.delivery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CityIdJsonAdapter(moshi: Moshi) : JsonAdapter<CityId>() {
    /**
     * selectName returns 0 for "id" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(CityId)") }

    override fun fromJson(reader: JsonReader): CityId {
        reader.beginObject()
        // Stays null when the object has no "id" key, so {} decodes to CityId(id = null).
        var id: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CityId(id = id)
    }

    override fun toJson(writer: JsonWriter, value: CityId?) {
        // A null CityId throws instead of being written as JSON null; wrapping the adapter with
        // nullSafe() allows null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
