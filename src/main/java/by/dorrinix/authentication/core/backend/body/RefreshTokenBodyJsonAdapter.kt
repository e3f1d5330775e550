/*
 * Converts RefreshTokenBody to and from a JSON object with one "token" string. The property
 * refreshToken maps to the JSON name "token". Reading uses a String adapter from the supplied
 * Moshi, skips unknown names, and checks presence after the object closes. Writing emits only
 * "token".
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RefreshTokenBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RefreshTokenBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "refreshToken")

  override fun fromJson(reader: JsonReader): RefreshTokenBody {
    var refreshToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors name both the property "refreshToken" and the JSON key "token", which helps when
        // the two names differ.
        0 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken",
            "token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent "token" throws missingProperty, so every RefreshTokenBody that is returned holds a
    // non-null token.
    return RefreshTokenBody(
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RefreshTokenBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.refreshToken)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RefreshTokenBody").append(')') }
}
