/*
 * Converts TreeFacet to and from a JSON object with seven keys, including a nested nodes list read
 * through a List<FacetNode> adapter. fromJson fills one nullable local per key and builds the
 * facet from them, so no key is required. toJson writes all seven keys from the facet's
 * properties. Branch numbers in fromJson, the order of options and the names written in toJson
 * must agree.
 */
package by.dorrinix.catalog.core.api.facet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.vk.api.sdk.okhttp.b_2

@Suppress("DEPRECATION")
internal class TreeFacetJsonAdapter(moshi: Moshi) :
    JsonAdapter<TreeFacet>() {

    /**
     * Index 0 here is branch 0 in fromJson, up to 6 for nodes.
     */
    private val options = JsonReader.Options.of(
        "parameter_id",
        "name",
        "dictionary_id",
        "max_count",
        "operation",
        "description",
        "nodes"
    )

    /**
     * Shared by all five string fields; the name passed last does not restrict its use to idFacet.
     */
    private val stringAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "idFacet")

    /**
     * The boxed Integer class lets max_count map to the nullable Int? property.
     */
    private val maximumCountAdapter =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "maximumCount")

    private val nodesAdapter = moshi.adapter<List<FacetNode>?>(
        b_2.l1(List::class.java, FacetNode::class.java),
        emptySet(), "nodes"
    )

    override fun fromJson(reader: JsonReader): TreeFacet {
        reader.f()
        var idFacet: String? = null
        var nameFacet: String? = null
        var dictionaryId: String? = null
        var maximumCount: Int? = null
        var operation: String? = null
        var descriptionFacet: String? = null
        var nodes: List<FacetNode>? = null
        while (reader.w()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins; a -1
            // result stores nothing.
            when (reader.J0(options)) {
                -1 -> {
                    reader.L0()
                    reader.M0()
                }

                0 -> idFacet = stringAdapter.fromJson(reader)
                1 -> nameFacet = stringAdapter.fromJson(reader)
                2 -> dictionaryId = stringAdapter.fromJson(reader)
                3 -> maximumCount = maximumCountAdapter.fromJson(reader)
                4 -> operation = stringAdapter.fromJson(reader)
                5 -> descriptionFacet = stringAdapter.fromJson(reader)
                6 -> nodes = nodesAdapter.fromJson(reader)
            }
        }

        reader.p()
        return TreeFacet(
            idFacet = idFacet,
            nameFacet = nameFacet,
            dictionaryId = dictionaryId,
            maximumCount = maximumCount,
            operation = operation,
            descriptionFacet = descriptionFacet,
            nodes = nodes,
        )
    }

    override fun toJson(writer: JsonWriter, value: TreeFacet?) {
        // Throws instead of writing null; wrap in nullSafe() for nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.f()
        writer.x0("parameter_id")
        stringAdapter.toJson(writer, value.idFacet)
        writer.x0("name")
        stringAdapter.toJson(writer, value.nameFacet)
        writer.x0("dictionary_id")
        stringAdapter.toJson(writer, value.dictionaryId)
        writer.x0("max_count")
        maximumCountAdapter.toJson(writer, value.maximumCount)
        writer.x0("operation")
        stringAdapter.toJson(writer, value.operation)
        writer.x0("description")
        stringAdapter.toJson(writer, value.descriptionFacet)
        // The node list goes out last, matching its position 6 in options.
        writer.x0("nodes")
        nodesAdapter.toJson(writer, value.nodes)
        writer.u()
    }

    /**
     * 31 is the exact length: 21 prefix characters, 9 for TreeFacet and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(")
        append("TreeFacet")
        append(')')
    }
}
