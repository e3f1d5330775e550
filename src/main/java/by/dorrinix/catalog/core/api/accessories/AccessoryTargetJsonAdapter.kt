/*
 * Converts AccessoryTarget to and from a JSON object, reading the two known keys in any order,
 * skipping all others, and writing both keys in a fixed order.
 */
package by.dorrinix.catalog.core.api.accessories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

class AccessoryTargetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AccessoryTarget>() {
    /**
     * Index 0 fills name and 1 fills url in fromJson; the second key differs from the Kotlin
     * property it fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "html_url")

    /**
     * One String adapter serves both fields, though it is requested under the first field's name.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): AccessoryTarget {
        // A key absent from the input leaves its field null; if a key appears twice, the later
        // value wins.
        var name: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                1 -> url = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AccessoryTarget(
            name = name,
            url = url,
        )
    }

    override fun toJson(writer: JsonWriter, value: AccessoryTarget?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("html_url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = AdapterNameUtil.build(
        37,
        "GeneratedJsonAdapter(AccessoryTarget)",
        "toString(...)"
    )
}
