/*
 * Reads and writes BackendErrors as an object with a single "errors" array. Each element of the
 * array goes to the BackendError adapter through Moshi's list adapter. Other names are skipped,
 * and a missing or null array leaves errors null.
 */
package by.dorrinix.authentication.core.entity.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class BackendErrorsJsonAdapter(moshi: Moshi) : JsonAdapter<BackendErrors>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errors")

  private val errorsAdapter: JsonAdapter<List<BackendError>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      BackendError::class.java), emptySet(), "errors")

  override fun toString(): String = "GeneratedJsonAdapter(BackendErrors)"

  override fun fromJson(reader: JsonReader): BackendErrors {
    var errors: List<BackendError>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // One malformed element, such as an entry without "message", makes the whole read fail
        // instead of being dropped.
        0 -> errors = errorsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BackendErrors(
        errors = errors
    )
  }

  override fun toJson(writer: JsonWriter, value_: BackendErrors?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    // A null list is passed on as a JSON null, and whether it shows up in the output depends on
    // the writer's serializeNulls setting.
    errorsAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }
}
