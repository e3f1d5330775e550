/*
 * Converts MergeProductsRequest to and from a JSON object with a single positions array. Every
 * element goes through the list adapter that Moshi resolves for MergeProductRequest. fromJson
 * leaves positions null when the key is missing.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.Types

class MergeProductsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MergeProductsRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("positions")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi builds a list adapter for
     * MergeProductRequest rather than for a raw List.
     */
    private val positionsAdapter: JsonAdapter<List<MergeProductRequest>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MergeProductRequest::class.java),
        emptySet(), "positions")

    override fun fromJson(reader: JsonReader): MergeProductsRequest {
        var positions: List<MergeProductRequest>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated positions key replaces the earlier list rather than joining the two
                // lists.
                0 -> positions = positionsAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return MergeProductsRequest(
            positions
        )
    }

    override fun toJson(writer: JsonWriter, value: MergeProductsRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("positions")
        positionsAdapter.toJson(writer, value.positions)
        writer.endObject()
    }

    /**
     * The capacity 42 equals the length of the result: 21 characters for "GeneratedJsonAdapter(",
     * 20 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("MergeProductsRequest").append(')')
    }
}
