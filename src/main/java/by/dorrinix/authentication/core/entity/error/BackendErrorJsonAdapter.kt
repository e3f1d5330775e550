/*
 * Converts BackendError to and from a JSON object holding "key" and "message" strings, and serves
 * as Moshi's adapter for that annotated class. Reading fills two nullable locals one field at a
 * time and builds the object only if both were found. Writing always emits both names in a fixed
 * order.
 */
package by.dorrinix.authentication.core.entity.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BackendErrorJsonAdapter(moshi: Moshi) : JsonAdapter<BackendError>() {
  /**
   * selectName returns the index of the name in this list, 0 for key and 1 for message, so the
   * when branches below must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(),
      "error")

  override fun toString(): String = "GeneratedJsonAdapter(BackendError)"

  override fun fromJson(reader: JsonReader): BackendError {
    var key: String? = null
    var message: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, while an absent name fails later at the
        // constructor. If a name repeats, the last value wins.
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "key", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BackendError(
        key = key ?: throw Util.missingProperty("error", "key", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BackendError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
