/*
 * Converts Group to and from a JSON object with the single key "id". fromJson keeps the last "id"
 * value it meets and leaves id null when the key is absent. toJson writes "id" for every Group it
 * is given.
 */
package by.dorrinix.catalog.core.api.second

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GroupJsonAdapter(moshi: Moshi): JsonAdapter<Group>() {
  val OPTIONS: JsonReader.Options = JsonReader.Options.of("id")

  val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

  override fun fromJson(reader: JsonReader): Group {
    var id: Long? = null

    reader.f()
    while (reader.w()) {
      // Branch 0 is "id", the only entry in OPTIONS.
      when (reader.J0(OPTIONS)) {
        0 -> {
          id = idAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.L0()
          reader.M0()
        }
      }
    }
    reader.p()
    return Group(
        id = id
    )
  }

  override fun toJson(writer: JsonWriter, value_: Group?) {
    // Null input fails at once instead of producing JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.x0("id")
    idAdapter.toJson(writer, value_.id)
    writer.u()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Group)"
}
