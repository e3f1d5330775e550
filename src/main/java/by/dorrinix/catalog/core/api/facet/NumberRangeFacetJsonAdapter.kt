/*
 * Converts NumberRangeFacet to and from a JSON object with ten snake_case keys, using one Moshi
 * adapter per value shape. fromJson sends each key matched in options to the adapter for its shape
 * and stores the result in a local. A -1 result stores nothing. It then builds the facet from
 * those locals. toJson writes the same ten keys in a fixed order from the facet's properties. The
 * options list, the numbered branches and the names written in toJson must stay in step.
 */
package by.dorrinix.catalog.core.api.facet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.vk.api.sdk.okhttp.b_2

@Suppress("DEPRECATION")
internal class NumberRangeFacetJsonAdapter(moshi: Moshi) :
    JsonAdapter<NumberRangeFacet>() {

    /**
     * Positions here are the branch numbers in fromJson: 0 is parameter_id, 3 is ratio, 9 is
     * description.
     */
    private val options = JsonReader.Options.of(
        "parameter_id",
        "name",
        "unit",
        "ratio",
        "overlap",
        "predefined_ranges",
        "disabled_description",
        "enabled_in_segments",
        "visible_in_segments",
        "description"
    )

    /**
     * One String adapter serves all six string fields; the name passed last does not limit it to
     * idFacet.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "idFacet")

    /**
     * Asking for the boxed Float class keeps the adapter's type nullable, matching the Float?
     * ratio property.
     */
    private val ratioAdapter = moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(), "ratio")

    private val predefinedRangesAdapter =
        moshi.adapter<List<FacetRange>?>(
            b_2.l1(List::class.java, FacetRange::class.java), emptySet(),
            "predefinedRanges"
        )

    /**
     * Also reused for visible_in_segments, since both keys hold List<String> values.
     */
    private val enabledInSegmentsAdapter =
        moshi.adapter<List<String>?>(
            b_2.l1(List::class.java, String::class.java), emptySet(),
            "enabledInSegments"
        )

    override fun fromJson(reader: JsonReader): NumberRangeFacet {
        reader.f()
        // Every local starts null and none is checked afterwards, so a missing key leaves its
        // property null instead of failing.
        var idFacet: String? = null
        var nameFacet: String? = null
        var unit: String? = null
        var ratio: Float? = null
        var overlap: String? = null
        var predefinedRanges: List<FacetRange>? = null
        var disabledDescription: String? = null
        var enabledInSegments: List<String>? = null
        var visibleInSegments: List<String>? = null
        var description: String? = null
        while (reader.w()) {
            // A key that appears twice keeps the value read last, because each branch overwrites
            // its variable.
            when (reader.J0(options)) {
                -1 -> {
                    reader.L0()
                    reader.M0()
                }
                0 -> idFacet = stringAdapter.fromJson(reader)
                1 -> nameFacet = stringAdapter.fromJson(reader)
                2 -> unit = stringAdapter.fromJson(reader)
                3 -> ratio = ratioAdapter.fromJson(reader)
                4 -> overlap = stringAdapter.fromJson(reader)
                5 -> predefinedRanges = predefinedRangesAdapter.fromJson(reader)
                6 -> disabledDescription = stringAdapter.fromJson(reader)
                7 -> enabledInSegments = enabledInSegmentsAdapter.fromJson(reader)
                8 -> visibleInSegments = enabledInSegmentsAdapter.fromJson(reader)
                9 -> description = stringAdapter.fromJson(reader)
            }
        }

        reader.p()
        return NumberRangeFacet(
            idFacet = idFacet,
            nameFacet = nameFacet,
            unit = unit,
            ratio = ratio,
            overlap = overlap,
            predefinedRanges = predefinedRanges,
            disabledDecription = disabledDescription,
            enabledInSegments = enabledInSegments,
            visibleInSegments = visibleInSegments,
            descriptionFacet = description,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: NumberRangeFacet?,
    ) {
        // Null input is refused rather than written; a caller holding a nullable facet must wrap
        // this adapter in nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, each followed by whatever its adapter
        // produces for the property, null included.
        writer.f()
        writer.x0("parameter_id")
        stringAdapter.toJson(writer, value.idFacet)
        writer.x0("name")
        stringAdapter.toJson(writer, value.nameFacet)
        writer.x0("unit")
        stringAdapter.toJson(writer, value.unit)
        writer.x0("ratio")
        ratioAdapter.toJson(writer, value.ratio)
        writer.x0("overlap")
        stringAdapter.toJson(writer, value.overlap)
        writer.x0("predefined_ranges")
        predefinedRangesAdapter.toJson(writer, value.predefinedRanges)
        writer.x0("disabled_description")
        stringAdapter.toJson(writer, value.disabledDecription)
        writer.x0("enabled_in_segments")
        enabledInSegmentsAdapter.toJson(writer, value.enabledInSegments)
        writer.x0("visible_in_segments")
        enabledInSegmentsAdapter.toJson(writer, value.visibleInSegments)
        writer.x0("description")
        stringAdapter.toJson(writer, value.descriptionFacet)
        writer.u()
    }

    /**
     * Capacity 38 is the exact length: 21 for the prefix, 16 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("NumberRangeFacet")
        append(')')
    }
}
