package by.dorrinix.catalog.core.api.delivery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Converts Status to and from a JSON object with "key" and "text" keys, using one String adapter
 * for both fields because they share that type; other keys are skipped when reading.
 */
class StatusJsonAdapter (moshi: Moshi): JsonAdapter<Status>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "text")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "key")

  override fun fromJson(reader: JsonReader): Status {
    var key: String? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is "key" and 1 is "text", as listed in options; a missing key leaves that field
      // null, and a repeated key keeps the last value.
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader)
        1 -> text = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Status(
        key = key,
        text = text
    )
  }

  override fun toJson(writer: JsonWriter, value: Status?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.endObject()
  }

  /**
   * Capacity 28: 21 prefix characters, 6 for the class name and 1 bracket.
   */
  override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(").append("Status").append(')') }
}
