/*
 * Converts UserTellenixException to and from JSON with Moshi, handling only id, title and detail.
 * Reading matches keys by index in options, skips unknown ones and leaves absent fields null.
 * Writing emits the three fields in a fixed order through one String adapter.
 */
package by.dorrinix.catalog.api.exception

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserTellenixExceptionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Any>() {
  /**
   * Indexes 0 to 2 follow this order and match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id",
    "title",
    "detail",
  )

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Extra fields such as meta are skipped, so the result is always the base type.
   */
  override fun fromJson(reader: JsonReader): Any? {
    reader.beginObject()
    var id: String? = null
    var title: String? = null
    var detail: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
        2 -> detail = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown names give -1 and are dropped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserTellenixException(
        id = id,
        title = title,
        detail = detail,
    )
  }

  /**
   * A null value throws and points to nullSafe(); a UserIdentifyException passes the cast but is
   * written without its meta.
   */
  override fun toJson(writer: JsonWriter, value: Any?) {
    val value_ = value as UserTellenixException? ?:
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("detail")
    stringAdapter.toJson(writer, value_.detail)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(UserTellenixException)") }
}
