/*
 * Converts Segment to and from a JSON object with the keys key and name. fromJson routes each key
 * matched in options through one shared String adapter, and the -1 branch stores nothing. toJson
 * writes both keys in a fixed order.
 */
package by.dorrinix.catalog.core.api.facet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
internal class SegmentJsonAdapter(moshi: Moshi) :
    JsonAdapter<Segment>() {

    private val options = JsonReader.Options.of(
        "key",
        "name"
    )

    private val stringAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "key")

    override fun fromJson(reader: JsonReader): Segment {
        reader.f()
        // Both start null, so an object missing either key yields a Segment with that property
        // null; a repeated key keeps its last value.
        var key: String? = null
        var name: String? = null
        while (reader.w()) {
            when (reader.J0(options)) {
                -1 -> {
                    reader.L0()
                    reader.M0()
                }
                0 -> key = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
            }
        }

        reader.p()
        return Segment(
            key = key,
            name = name,
        )
    }

    override fun toJson(writer: JsonWriter, value: Segment?) {
        // Null input is refused rather than written; nullSafe() is the way to accept it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.f()
        writer.x0("key")
        stringAdapter.toJson(writer, value.key)
        writer.x0("name")
        stringAdapter.toJson(writer, value.name)
        writer.u()
    }

    /**
     * 29 is the exact length: 21 prefix characters, 7 for Segment and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(")
        append("Segment")
        append(')')
    }
}
