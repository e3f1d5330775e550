/*
 * Maps BackendValidationError to and from a JSON object with an optional "message" string and an
 * optional "errors" object of string arrays. Both fields start null and stay null when absent, so
 * an empty {} reads as BackendValidationError(null, null). Unknown names are skipped.
 */
package by.dorrinix.authentication.core.entity.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class BackendValidationErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<BackendValidationError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "errors")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * Uses the nested parameterized type Map<String, List<String>>, so
   * {"email":["required","invalid"]} reads as a map whose key email holds a two-item list.
   */
  private val mapAdapter: JsonAdapter<Map<String, List<String>>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, Types.newParameterizedType(List::class.java, String::class.java)), emptySet(),
      "errors")

  override fun toString(): String = "GeneratedJsonAdapter(BackendValidationError)"

  override fun fromJson(reader: JsonReader): BackendValidationError {
    var message: String? = null
    var errors: Map<String, List<String>>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> message = stringAdapter.fromJson(reader)
        // Values must match the nested shape: if a field's value is a single string instead of an
        // array, the read throws.
        1 -> errors = mapAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BackendValidationError(
        message = message,
        errors = errors
    )
  }

  override fun toJson(writer: JsonWriter, value_: BackendValidationError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("errors")
    mapAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }
}
