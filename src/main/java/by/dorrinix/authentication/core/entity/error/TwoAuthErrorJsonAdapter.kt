/*
 * Reads and writes TwoAuthError as a JSON object with four optional fields and skips any other
 * names. The three strings share one adapter, while meta goes through Moshi's adapter for Any,
 * which keeps its structure untyped.
 */
package by.dorrinix.authentication.core.entity.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TwoAuthErrorJsonAdapter(moshi: Moshi) : JsonAdapter<TwoAuthError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "detail", "meta")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * For Any, Moshi reads objects as maps, arrays as lists and numbers as doubles, so
   * "meta":{"retries":3} comes back as a map holding 3.0.
   */
  private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "meta")

  override fun toString(): String = "GeneratedJsonAdapter(TwoAuthError)"

  override fun fromJson(reader: JsonReader): TwoAuthError {
    var id: String? = null
    var title: String? = null
    var detail: String? = null
    var meta: Any? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
        2 -> detail = stringAdapter.fromJson(reader)
        3 -> meta = anyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TwoAuthError(
        id = id,
        title = title,
        detail = detail,
        meta = meta
    )
  }

  override fun toJson(writer: JsonWriter, value_: TwoAuthError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("detail")
    stringAdapter.toJson(writer, value_.detail)
    writer.name("meta")
    // Writing meta picks an adapter from the value's runtime class, so the maps, lists, strings,
    // numbers and booleans produced by reading are written back as JSON.
    anyAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }
}
