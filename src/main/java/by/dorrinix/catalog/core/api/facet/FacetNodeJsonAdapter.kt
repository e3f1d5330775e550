/*
 * Reads and writes FacetNode as a JSON object with an id string and a children list. The list
 * adapter is requested from Moshi for FacetNodeChildren elements, so each child goes through
 * whatever adapter Moshi holds for that type. fromJson collects both values and then builds the
 * node, and toJson writes them back in the same order.
 */
package by.dorrinix.catalog.core.api.facet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.vk.api.sdk.okhttp.b_2

class FacetNodeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FacetNode>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "children")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val childrenAdapter: JsonAdapter<List<FacetNodeChildren>?> =
      moshi.adapter(b_2.l1(List::class.java, FacetNodeChildren::class.java),
      emptySet(), "children")

  override fun toString(): String {
    return buildString(31) { append("GeneratedJsonAdapter(FacetNode)") }
  }

  override fun fromJson(reader: JsonReader): FacetNode {
    reader.f()

    var id: String? = null
    var children: List<FacetNodeChildren>? = null

    while (reader.w()) {
      when (reader.J0(options)) {
        -1 -> {
          reader.L0()
          reader.M0()
        }
        0 -> id = stringAdapter.fromJson(reader)
        // Index 1 is children, the second name in options; a missing key yields null, not an empty
        // list.
        1 -> children = childrenAdapter.fromJson(reader)
      }
    }
    reader.p()
    return FacetNode(id, children)
  }

  override fun toJson(writer: JsonWriter, value: FacetNode?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.f()
    writer.x0("id")
    stringAdapter.toJson(writer, value.id)
    // children is written after id, matching the order in options.
    writer.x0("children")
    childrenAdapter.toJson(writer, value.children)
    writer.u()
  }
}
