/*
 * Converts ClosedBy to and from a JSON object with the keys "id", "type" and "name". fromJson
 * loops over the object's members, passes each known key to the adapter for its type and keeps the
 * result in a local, then builds ClosedBy after the loop. toJson writes the three keys in a fixed
 * order with the same adapters. All adapters come from the Moshi instance passed in, and one
 * string adapter serves two keys.
 */
package by.dorrinix.catalog.core.api.second

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ClosedByJsonAdapter(moshi: Moshi): JsonAdapter<ClosedBy>() {
  val OPTIONS: JsonReader.Options = JsonReader.Options.of("id", "type", "name")

  val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

  // Used for both "type" and "name"
  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

  override fun fromJson(reader: JsonReader): ClosedBy {
    // Keys missing from the input leave these null, and a repeated key keeps its last value.
    var id: Long? = null
    var type: String? = null
    var name: String? = null

    reader.f()
    while (reader.w()) {
      // Branch numbers follow the positions in OPTIONS, so reordering that list means renumbering
      // the branches.
      when (reader.J0(OPTIONS)) {
        0 -> {
          id = idAdapter.fromJson(reader)
        }
        1 -> {
          type = stringAdapter.fromJson(reader)
        }
        2 -> {
          name = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.L0()
          reader.M0()
        }
      }
    }
    reader.p()
    return ClosedBy(
        id = id,
        type = type,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value_: ClosedBy?) {
    // A null value fails here instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.x0("id")
    idAdapter.toJson(writer, value_.id)
    writer.x0("type")
    stringAdapter.toJson(writer, value_.type)
    writer.x0("name")
    stringAdapter.toJson(writer, value_.name)
    writer.u()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ClosedBy)"
}
