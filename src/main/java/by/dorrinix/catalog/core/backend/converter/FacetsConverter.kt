/*
 * Converts a Facets object to and from a JSON object with the keys facets, placeholders,
 * dictionaries and segments, handing each value to a nested Moshi adapter built once in the
 * constructor. Reading collects the four values into locals as their keys appear, in any order,
 * and builds Facets only after the closing brace, so any absent key stays null. Writing emits all
 * four keys in a fixed order through the same adapters, so its output can be read back by
 * fromJson. Unknown keys are skipped on read.
 */
package by.dorrinix.catalog.core.backend.converter

import by.dorrinix.catalog.core.api.facet.FacetContent
import by.dorrinix.catalog.core.api.facet.FacetPlaceholder
import by.dorrinix.catalog.core.api.facet.Facets
import by.dorrinix.catalog.core.api.facet.FacetsContainer
import by.dorrinix.catalog.core.api.facet.Segment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class FacetsConverter(moshi: Moshi) :
    JsonAdapter<Facets>() {
    /**
     * The index order here is what the when branches in fromJson switch on: 0 facets, 1
     * placeholders, 2 dictionaries, 3 segments.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("facets", "placeholders", "dictionaries", "segments")
    private val nullableFacetsContainerAdapter: JsonAdapter<FacetsContainer?> =
        moshi.adapter(FacetsContainer::class.java, emptySet(), "facets")
    private val nullableMapOfStringFacetPlaceholderAdapter: JsonAdapter<Map<String, FacetPlaceholder>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java, FacetPlaceholder::class.java
            ), emptySet(), "placeholders"
        )
    private val nullableMapOfStringListOfFacetContentAdapter:
            JsonAdapter<Map<String, List<FacetContent>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Types.newParameterizedType(List::class.java, FacetContent::class.java)
            ), emptySet(), "dictionaries"
        )
    private val nullableListOfSegmentAdapter: JsonAdapter<List<Segment>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Segment::class.java),
            emptySet(),
            "segments"
        )

    override fun fromJson(reader: JsonReader): Facets {
        reader.beginObject()
        var facets: FacetsContainer? = null
        var placeholders: Map<String, FacetPlaceholder>? = null
        var dictionaries: Map<String, List<FacetContent>>? = null
        var segments: List<Segment>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name and then its value
                    // must both be skipped before the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value.
                0 -> facets = nullableFacetsContainerAdapter.fromJson(reader)
                // Anything other than an object, such as null, an array or a string, is discarded
                // and placeholders becomes null instead of failing the read.
                1 -> if (reader.peek() === JsonReader.Token.BEGIN_OBJECT) {
                    placeholders = nullableMapOfStringFacetPlaceholderAdapter.fromJson(reader)
                } else {
                    reader.skipValue()
                    placeholders = null
                }
                2 -> dictionaries = nullableMapOfStringListOfFacetContentAdapter.fromJson(reader)
                3 -> segments = nullableListOfSegmentAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Facets(
            facets = facets,
            placeholders = placeholders,
            dictionaries = dictionaries,
            segments = segments
        )
    }

    /**
     * Null values are rejected rather than written; callers that need null output wrap this
     * adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: Facets?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("facets")
        nullableFacetsContainerAdapter.toJson(writer, value_.facets)
        writer.name("placeholders")
        nullableMapOfStringFacetPlaceholderAdapter.toJson(writer, value_.placeholders)
        writer.name("dictionaries")
        nullableMapOfStringListOfFacetContentAdapter.toJson(writer, value_.dictionaries)
        writer.name("segments")
        nullableListOfSegmentAdapter.toJson(writer, value_.segments)
        writer.endObject()
    }

    /**
     * 28 is the exact length of the result, so the builder never has to grow.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Facets").append(')')
    }
}
