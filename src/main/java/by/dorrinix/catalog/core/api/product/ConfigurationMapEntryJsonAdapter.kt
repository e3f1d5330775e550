/*
 * Converts ConfigurationMapEntry objects to and from a JSON object with the keys name, state and
 * product_key. Reading walks the object once, matches each key by its position in a fixed options
 * table and passes the value to a nested Moshi adapter. Writing emits the three keys in that same
 * order. The nested adapters are looked up once from the Moshi instance given to the constructor
 * and reused on every call.
 */
package by.dorrinix.catalog.core.api.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import by.dorrinix.catalog.core.backend.entity.product.ConfigurationMapEntry.State

class ConfigurationMapEntryJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigurationMapEntry>() {
    /**
     * Each key's index here is the case number used in fromJson. Reordering this list without
     * changing the when branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "state", "product_key")
    /**
     * One String adapter serves both name and product_key. The "name" label is only passed to
     * Moshi's adapter lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    private val stateAdapter: JsonAdapter<State?> =
        moshi.adapter(State::class.java, emptySet(), "state")

    override fun fromJson(reader: JsonReader): ConfigurationMapEntry {
        reader.beginObject()
        // Keys missing from the input leave these null, and a key that appears twice keeps its
        // last value.
        var name: String? = null
        var state: State? = null
        var productKey: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = stringAdapter.fromJson(reader)
                1 -> state = stateAdapter.fromJson(reader)
                2 -> productKey = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ConfigurationMapEntry(name, state, productKey)
    }

    override fun toJson(writer: JsonWriter, value_: ConfigurationMapEntry?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("state")
        stateAdapter.toJson(writer, value_.state)
        writer.name("product_key")
        stringAdapter.toJson(writer, value_.productKey)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter").append('(').append("ConfigurationMapEntry").append(')')
    }
}
