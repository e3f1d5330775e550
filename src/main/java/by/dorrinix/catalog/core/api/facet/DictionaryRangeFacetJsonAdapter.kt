/*
 * Reads and writes DictionaryRangeFacet as a JSON object through Moshi's streaming API. Delegate
 * adapters for strings, FacetRange lists and string lists are fetched once from the supplied Moshi
 * at construction. The FacetRange list adapter resolves its element adapter through that same
 * Moshi instance. fromJson fills one nullable local per known key and constructs the facet after
 * endObject, and toJson writes the eight keys in the order of the options table.
 */
package by.dorrinix.catalog.core.api.facet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DictionaryRangeFacetJsonAdapter(moshi: Moshi) : JsonAdapter<DictionaryRangeFacet>() {
    /**
     * Indices 0 to 7 of this table are the when branches in fromJson. For example,
     * predefined_ranges is index 3 and lands in predefinedRanges.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("parameter_id", "name", "dictionary_id", "predefined_ranges", "disabled_description", "enabled_in_segments", "visible_in_segments", "description")
    private val EmptySetstringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "idFacet")
    private val EmptySetListOfNullableFacetRangeAdapter: JsonAdapter<List<FacetRange>?> = moshi.adapter(Types.newParameterizedType(List::class.java, FacetRange::class.java), emptySet(), "predefinedRanges")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "enabledInSegments")
    override fun fromJson(reader: JsonReader): DictionaryRangeFacet {
        reader.beginObject()
        var idFacet: String? = null
        var nameFacet: String? = null
        var dictionaryId: String? = null
        var predefinedRanges: List<FacetRange>? = null
        var disabledDecription: String? = null
        var enabledInSegments: List<String>? = null
        var visibleInSegments: List<String>? = null
        var descriptionFacet: String? = null
        // The loop accepts keys in any order. A missing key stays null, and a repeated key keeps
        // its last value.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> idFacet = this.EmptySetstringAdapter.fromJson(reader)
                1 -> nameFacet = this.EmptySetstringAdapter.fromJson(reader)
                2 -> dictionaryId = this.EmptySetstringAdapter.fromJson(reader)
                3 -> predefinedRanges = this.EmptySetListOfNullableFacetRangeAdapter.fromJson(reader)
                4 -> disabledDecription = this.EmptySetstringAdapter.fromJson(reader)
                5 -> enabledInSegments = this.nullableListOfStringAdapter.fromJson(reader)
                6 -> visibleInSegments = this.nullableListOfStringAdapter.fromJson(reader)
                7 -> descriptionFacet = this.EmptySetstringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return DictionaryRangeFacet(idFacet = idFacet, nameFacet = nameFacet, dictionaryId = dictionaryId, predefinedRanges = predefinedRanges, disabledDecription = disabledDecription, enabledInSegments = enabledInSegments, visibleInSegments = visibleInSegments, descriptionFacet = descriptionFacet)
    }

    override fun toJson(writer: JsonWriter, value_: DictionaryRangeFacet?) {
        // Writing a null facet is refused with an exception; wrapping the adapter with nullSafe()
        // is the way to allow it.
        val facet = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("parameter_id")
        this.EmptySetstringAdapter.toJson(writer, facet.idFacet)
        writer.name("name")
        this.EmptySetstringAdapter.toJson(writer, facet.nameFacet)
        writer.name("dictionary_id")
        this.EmptySetstringAdapter.toJson(writer, facet.dictionaryId)
        writer.name("predefined_ranges")
        this.EmptySetListOfNullableFacetRangeAdapter.toJson(writer, facet.predefinedRanges)
        writer.name("disabled_description")
        this.EmptySetstringAdapter.toJson(writer, facet.disabledDecription)
        writer.name("enabled_in_segments")
        this.nullableListOfStringAdapter.toJson(writer, facet.enabledInSegments)
        writer.name("visible_in_segments")
        this.nullableListOfStringAdapter.toJson(writer, facet.visibleInSegments)
        writer.name("description")
        this.EmptySetstringAdapter.toJson(writer, facet.descriptionFacet)
        writer.endObject()
    }

    override fun toString(): String {
        // 42 is the literal's length: 21 characters of prefix including the parenthesis, 20 for
        // DictionaryRangeFacet, and 1 for the closing parenthesis.
        return StringBuilder(42).append("GeneratedJsonAdapter(DictionaryRangeFacet)").toString()
    }
}
