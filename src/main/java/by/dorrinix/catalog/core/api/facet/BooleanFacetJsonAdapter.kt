/*
 * Converts BooleanFacet to and from a JSON object with snake_case keys. It shares one string
 * adapter across the four text fields, one adapter for the bool_type value and one for both
 * segment lists. fromJson records in a bit mask which of the two defaulted list parameters were
 * actually read. It then calls either the primary constructor or, when a default is still needed,
 * a defaults constructor that is found by reflection once and cached. toJson writes all seven keys
 * in a fixed order and throws on a null value.
 */
package by.dorrinix.catalog.core.api.facet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.vk.api.sdk.okhttp.b_2
import facets.BoolType
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BooleanFacetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BooleanFacet>() {

    /**
     * The indexes 0 to 6 that selectName returns in fromJson follow this order, so reordering the
     * names changes which branch handles each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "parameter_id",
        "name",
        "bool_type",
        "disabled_description",
        "description",
        "enabled_in_segments",
        "visible_in_segments",
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "idFacet")

    private val logicAdapter: JsonAdapter<BoolType?> = moshi.adapter(
        BoolType::class.java,
        emptySet(),
        "logic",
    )

    /**
     * Built for a list of strings; the same instance decodes and encodes both enabled_in_segments
     * and visible_in_segments.
     */
    private val listAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        b_2.l1(MutableList::class.java, String::class.java),
        emptySet(),
        "enabledInSegments",
    )

    @Volatile
    private var constructorCache: Constructor<BooleanFacet>? = null

    override fun fromJson(reader: JsonReader): BooleanFacet {
        // All bits set means every parameter still takes its default. Bit 5 (0x20) stands for
        // enabledInSegments and bit 6 (0x40) for visibleInSegments, the only two parameters that
        // have defaults.
        var mask = -1

        var id: String? = null
        var name: String? = null
        var logic: BoolType? = null
        var disabledDescription: String? = null
        var description: String? = null
        var enabledInSegments: List<String>? = null
        var visibleInSegments: List<String>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> logic = logicAdapter.fromJson(reader)
                3 -> disabledDescription = stringAdapter.fromJson(reader)
                4 -> description = stringAdapter.fromJson(reader)
                5 -> {
                    enabledInSegments = listAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null is
                    // passed through instead of the emptyList() default.
                    mask = mask and 0x00000020.inv()
                }

                6 -> {
                    visibleInSegments = listAdapter.fromJson(reader)
                    mask = mask and 0x00000040.inv()
                }
            }
        }

        reader.endObject()

        // -0x61 equals inv(0x60), the mask with both bits cleared. For example, JSON with only
        // enabled_in_segments gives -1 and inv(0x20) = -0x21, so the defaults path runs and
        // visibleInSegments becomes emptyList().
        return if (mask == -0x61) {
            BooleanFacet(
                idFacet = id,
                nameFacet = name,
                logic = logic,
                disabledDecription = disabledDescription,
                descriptionFacet = description,
                enabledInSegments = enabledInSegments,
                visibleInSegments = visibleInSegments,
            )
        } else {
            var constructor = constructorCache
            if (constructor == null) {
                constructor = BooleanFacet::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    BoolType::class.java,
                    String::class.java,
                    String::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorCache = it }
            }
            // The trailing mask tells the defaults constructor which arguments to replace with
            // their declared defaults, and the final null fills the marker parameter.
            constructor.newInstance(
                id,
                name,
                logic,
                disabledDescription,
                description,
                enabledInSegments,
                visibleInSegments,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BooleanFacet?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("parameter_id")
        stringAdapter.toJson(writer, value.idFacet)
        writer.name("name")
        stringAdapter.toJson(writer, value.nameFacet)
        writer.name("bool_type")
        logicAdapter.toJson(writer, value.logic)
        writer.name("disabled_description")
        stringAdapter.toJson(writer, value.disabledDecription)
        writer.name("description")
        stringAdapter.toJson(writer, value.descriptionFacet)
        writer.name("enabled_in_segments")
        listAdapter.toJson(writer, value.enabledInSegments)
        writer.name("visible_in_segments")
        listAdapter.toJson(writer, value.visibleInSegments)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(34) {
            append("GeneratedJsonAdapter(")
            append("BooleanFacet")
            append(')')
        }
    }
}
