/*
 * Reads and writes FacetNodeChildren as a JSON object with just an id string, using one String
 * adapter from Moshi in both directions.
 */
package by.dorrinix.catalog.core.api.facet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FacetNodeChildrenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FacetNodeChildren>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  override fun toString(): String {
    return buildString(39) { append("GeneratedJsonAdapter(FacetNodeChildren)") }
  }

  override fun fromJson(reader: JsonReader): FacetNodeChildren {
    reader.f()

    var id: String? = null

    while (reader.w()) {
      when (reader.J0(options)) {
        -1 -> {
          reader.L0()
          reader.M0()
        }
        // Only id is matched; any other name goes to the -1 branch, and a missing id leaves the
        // result's id null.
        0 -> id = stringAdapter.fromJson(reader)
      }
    }
    reader.p()
    return FacetNodeChildren(id)
  }

  override fun toJson(writer: JsonWriter, value: FacetNodeChildren?) {
    // Throws instead of writing null; wrap the adapter with nullSafe for nullable values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.f()
    writer.x0("id")
    stringAdapter.toJson(writer, value.id)
    writer.u()
  }
}
