/*
 * Converts City to and from a flat JSON object with "id", "region_id" and "name". Both numeric
 * keys share one Long adapter and the name uses a String adapter. Keys may come in any order, and
 * unknown keys are skipped together with their values.
 */
package by.dorrinix.catalog.core.api.delivery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CityJsonAdapter(moshi: Moshi) : JsonAdapter<City>() {
    /**
     * The order of these names sets the indexes matched in fromJson: 0 is id, 1 is region_id and 2
     * is name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "region_id", "name")
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(City)") }

    override fun fromJson(reader: JsonReader): City {
        reader.beginObject()
        var id: Long? = null
        var regionId: Long? = null
        var name: String? = null
        // A missing key leaves its local at null, and a repeated key overwrites the earlier value,
        // so the last one wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                1 -> regionId = longAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The JSON key region_id is stored in the regiondId property.
        return City(id = id, regiondId = regionId, name = name)
    }

    override fun toJson(writer: JsonWriter, value: City?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written, and null property values are passed to the adapters
        // unchanged.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("region_id")
        longAdapter.toJson(writer, value.regiondId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
