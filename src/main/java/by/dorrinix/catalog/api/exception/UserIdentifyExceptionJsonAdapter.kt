/*
 * Converts UserIdentifyException to and from JSON with Moshi. Reading walks the object's keys,
 * matches each against the four known names by index and skips unknown ones, so missing fields
 * stay null. Writing emits the four fields in a fixed order. Strings go through one shared String
 * adapter and meta through a Map<String, Any> adapter, both obtained from the given Moshi.
 */
package by.dorrinix.catalog.api.exception

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UserIdentifyExceptionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Any>() {
  /**
   * Indexes 0 to 3 follow this order and must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id",
    "title",
    "detail",
    "meta",
  )

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val mapAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "meta")

  /**
   * The input must be a JSON object; a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): Any? {
    reader.beginObject()
    var id: String? = null
    var title: String? = null
    var detail: String? = null
    var meta: Map<String, Any?>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
        2 -> detail = stringAdapter.fromJson(reader)
        3 -> meta = mapAdapter.fromJson(reader)
        -1 -> {
          // selectName gives -1 for a name not in options, and the name and value are then both
          // dropped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserIdentifyException(
        id = id,
        title = title,
        detail = detail,
        meta = meta,
    )
  }

  /**
   * A null value throws and points to nullSafe(); a value of any other type fails the cast.
   */
  override fun toJson(writer: JsonWriter, value: Any?) {
    val value_ = value as UserIdentifyException? ?:
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("detail")
    stringAdapter.toJson(writer, value_.detail)
    writer.name("meta")
    mapAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }

  /**
   * The capacity of 43 equals the length of the returned text.
   */
  override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(UserIdentifyException)") }
}
