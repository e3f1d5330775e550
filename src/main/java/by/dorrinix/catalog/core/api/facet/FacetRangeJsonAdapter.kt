/*
 * Converts FacetRange to and from a JSON object with the keys "name", "from" and "to". All three
 * values are read and written through one String adapter taken from the given Moshi instance.
 */
package by.dorrinix.catalog.core.api.facet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class FacetRangeJsonAdapter(moshi: Moshi) : JsonAdapter<FacetRange>() {

    /**
     * The position of each key in this list is the index that selectName returns, so the when
     * branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "from", "to")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    override fun fromJson(reader: JsonReader): FacetRange {
        var name: String? = null
        var rangeFrom: String? = null
        var rangeTo: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options gives -1 and is not consumed, so skipName has to run before
            // skipValue. A missing key leaves its variable null, and a repeated key keeps its last
            // value.
            val name_ = reader.selectName(this.options)
            when (name_) {
                0 -> name = this.stringAdapter.fromJson(reader)
                1 -> rangeFrom = this.stringAdapter.fromJson(reader)
                2 -> rangeTo = this.stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return FacetRange(
            name = name,
            rangeFrom = rangeFrom,
            rangeTo = rangeTo
        )
    }

    override fun toJson(writer: JsonWriter, value: FacetRange?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // All three keys are always written, in the order name, from, to, even when their values
        // are null.
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)

        writer.name("from")
        this.stringAdapter.toJson(writer, value.rangeFrom)

        writer.name("to")
        this.stringAdapter.toJson(writer, value.rangeTo)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FacetRange)"
    }
}
