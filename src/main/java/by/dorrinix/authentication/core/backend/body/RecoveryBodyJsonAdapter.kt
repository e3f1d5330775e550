/*
 * Converts RecoveryBody to and from a JSON object whose one field is "login". Reading walks the
 * object, sends the "login" value to a String adapter from the supplied Moshi, skips other names,
 * and builds the result after the closing brace. Writing emits just that field.
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecoveryBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecoveryBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("login")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "login")

  override fun fromJson(reader: JsonReader): RecoveryBody {
    var login: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once. A repeated "login" key is not an error; the later value
        // replaces the earlier one.
        0 -> login = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("login", "login",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "login" never appeared, missingProperty is thrown instead of building an object.
    return RecoveryBody(
        login = login ?: throw Util.missingProperty("login", "login", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RecoveryBody?) {
    if (value == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    writer.beginObject()
    writer.name("login")
    stringAdapter.toJson(writer, value.login)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("RecoveryBody").append(')') }
}
