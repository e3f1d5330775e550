/*
 * Reads and writes FacetsHolder as a JSON object whose only known key, "items", holds a list of
 * facets. That list is converted by a List adapter from the supplied Moshi instance.
 */
package by.dorrinix.catalog.core.api.facet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.Types

import by.dorrinix.catalog.core.backend.entity.facet.Facet

internal class FacetsHolderJsonAdapter(moshi: Moshi) : JsonAdapter<FacetsHolder>() {

    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * The list type is built at runtime as List<Facet>, so Moshi picks a collection adapter whose
     * element adapter comes from this same Moshi instance.
     */
    private val listAdapter: JsonAdapter<List<Facet>?> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, Facet::class.java),
        emptySet(),
        "facets"
    )

    override fun fromJson(reader: JsonReader): FacetsHolder {
        var facets: List<Facet>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Other keys are skipped together with their values. If "items" is absent, facets
            // stays null.
            when (reader.selectName(options)) {
                0 -> facets = listAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return FacetsHolder(
            facets = facets
        )
    }

    override fun toJson(writer: JsonWriter, value: FacetsHolder?) {
        // A null holder is rejected. Otherwise "items" is always written, even when the list is
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("items")
        listAdapter.toJson(writer, value.facets)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FacetsHolder)"
    }
}
