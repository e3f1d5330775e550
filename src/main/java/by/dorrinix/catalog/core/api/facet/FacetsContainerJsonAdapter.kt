/*
 * Reads and writes FacetsContainer as a JSON object with the keys "general" and "additional". Both
 * values are converted by one FacetsHolder adapter from the supplied Moshi instance.
 */
package by.dorrinix.catalog.core.api.facet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class FacetsContainerJsonAdapter(moshi: Moshi) : JsonAdapter<FacetsContainer>() {

    /**
     * Index 0 maps to general and index 1 to additional in the when below, so this order has to
     * stay in step with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("general", "additional")

    private val holderAdapter: JsonAdapter<FacetsHolder?> = moshi.adapter(
        FacetsHolder::class.java,
        emptySet(),
        "generalFacets"
    )

    override fun fromJson(reader: JsonReader): FacetsContainer {
        var generalFacets: FacetsHolder? = null
        var additionalFacets: FacetsHolder? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped along with their values. A missing key leaves its field
            // null, and a repeated key keeps the last value seen.
            when (reader.selectName(options)) {
                0 -> generalFacets = holderAdapter.fromJson(reader)
                1 -> additionalFacets = holderAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return FacetsContainer(
            generalFacets = generalFacets,
            additionalFacets = additionalFacets
        )
    }

    override fun toJson(writer: JsonWriter, value: FacetsContainer?) {
        // A null container is rejected rather than written as JSON null. Otherwise both keys are
        // always written, including holders that are null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("general")
        holderAdapter.toJson(writer, value.generalFacets)

        writer.name("additional")
        holderAdapter.toJson(writer, value.additionalFacets)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FacetsContainer)"
    }
}
