/*
 * Converts between JSON objects and DictionaryFacet in both directions with Moshi's streaming
 * reader and writer. The constructor asks the given Moshi instance once for three delegate
 * adapters (strings, nullable ints, string lists), and both directions reuse them. Reading matches
 * each key against a fixed name table whose positions drive the when branches, keeps every value
 * in a local, and builds the facet only after the object closes. Writing emits the same ten keys
 * in table order.
 */
package by.dorrinix.catalog.core.api.facet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DictionaryFacetJsonAdapter(moshi: Moshi) : JsonAdapter<DictionaryFacet>() {
    /**
     * The position of each name here is the index selectName returns, so reordering this list
     * without renumbering the when branches in fromJson would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("parameter_id", "name", "dictionary_id", "max_count", "operation", "popular_dictionary_values", "disabled_description", "enabled_in_segments", "visible_in_segments", "description")
    /**
     * One String adapter is shared by all six string keys, even though it is requested under the
     * idFacet name.
     */
    private val EmptySetstringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "idFacet")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "maximumCount")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "popularDictionaries")
    override fun fromJson(reader: JsonReader): DictionaryFacet {
        reader.beginObject()
        var idFacet: String? = null
        var nameFacet: String? = null
        var dictionaryId: String? = null
        var maximumCount: Int? = null
        var operation: String? = null
        var popularDictionaries: List<String>? = null
        var disabledDecription: String? = null
        var enabledInSegments: List<String>? = null
        var visibleInSegments: List<String>? = null
        var descriptionFacet: String? = null
        // A key absent from the input leaves its local null. If a key repeats, the last value read
        // wins, because each branch simply reassigns.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> idFacet = this.EmptySetstringAdapter.fromJson(reader)
                1 -> nameFacet = this.EmptySetstringAdapter.fromJson(reader)
                2 -> dictionaryId = this.EmptySetstringAdapter.fromJson(reader)
                3 -> maximumCount = this.nullableIntAdapter.fromJson(reader)
                4 -> operation = this.EmptySetstringAdapter.fromJson(reader)
                5 -> popularDictionaries = this.nullableListOfStringAdapter.fromJson(reader)
                6 -> disabledDecription = this.EmptySetstringAdapter.fromJson(reader)
                7 -> enabledInSegments = this.nullableListOfStringAdapter.fromJson(reader)
                8 -> visibleInSegments = this.nullableListOfStringAdapter.fromJson(reader)
                9 -> descriptionFacet = this.EmptySetstringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return DictionaryFacet(idFacet = idFacet, nameFacet = nameFacet, dictionaryId = dictionaryId, maximumCount = maximumCount, operation = operation, popularDictionaries = popularDictionaries, disabledDecription = disabledDecription, enabledInSegments = enabledInSegments, visibleInSegments = visibleInSegments, descriptionFacet = descriptionFacet)
    }

    /**
     * A null facet throws instead of writing JSON null, so callers that may pass null need the
     * nullSafe() wrapper the message names. All ten keys are named for every facet; whether a null
     * value is actually emitted follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: DictionaryFacet?) {
        val facet = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("parameter_id")
        this.EmptySetstringAdapter.toJson(writer, facet.idFacet)
        writer.name("name")
        this.EmptySetstringAdapter.toJson(writer, facet.nameFacet)
        writer.name("dictionary_id")
        this.EmptySetstringAdapter.toJson(writer, facet.dictionaryId)
        writer.name("max_count")
        this.nullableIntAdapter.toJson(writer, facet.maximumCount)
        writer.name("operation")
        this.EmptySetstringAdapter.toJson(writer, facet.operation)
        writer.name("popular_dictionary_values")
        this.nullableListOfStringAdapter.toJson(writer, facet.popularDictionaries)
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
        // 37 is the exact length of the literal: 21 characters for the prefix and opening
        // parenthesis, 15 for DictionaryFacet, and 1 for the closing parenthesis.
        return StringBuilder(37).append("GeneratedJsonAdapter(DictionaryFacet)").toString()
    }
}
