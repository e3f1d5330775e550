/*
 * Maps the JSON keys from and to onto FacetPlaceholder's placeholderFrom and placeholderTo, using
 * one String adapter for both. fromJson collects the two values and then builds the object, and
 * toJson writes them back in the same order.
 */
package by.dorrinix.catalog.core.api.facet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FacetPlaceholderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FacetPlaceholder>() {
  private val options: JsonReader.Options = JsonReader.Options.of("from", "to")

  /**
   * Shared by both fields; placeholderFrom is only the name passed along with the request.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "placeholderFrom")

  override fun toString(): String {
    return buildString(38) { append("GeneratedJsonAdapter(FacetPlaceholder)") }
  }

  override fun fromJson(reader: JsonReader): FacetPlaceholder {
    reader.f()

    var placeholderFrom: String? = null
    var placeholderTo: String? = null

    while (reader.w()) {
      when (reader.J0(options)) {
        -1 -> {
          reader.L0()
          reader.M0()
        }
        0 -> placeholderFrom = stringAdapter.fromJson(reader)
        1 -> placeholderTo = stringAdapter.fromJson(reader)
      }
    }
    reader.p()
    // Either value is null when its key is absent, and a repeated key keeps the last value read.
    return FacetPlaceholder(placeholderFrom, placeholderTo)
  }

  override fun toJson(writer: JsonWriter, value: FacetPlaceholder?) {
    // Null is refused here; wrap the adapter in nullSafe to write it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.f()
    writer.x0("from")
    stringAdapter.toJson(writer, value.placeholderFrom)
    writer.x0("to")
    stringAdapter.toJson(writer, value.placeholderTo)
    writer.u()
  }
}
