/*
 * Converts SmsCodeBody to and from a JSON object with one "code" string. The property smsCode maps
 * to the JSON name "code". Reading uses a String adapter from the supplied Moshi, skips unknown
 * names, and rejects a null or missing code. Writing emits just "code".
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SmsCodeBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SmsCodeBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "smsCode")

  override fun fromJson(reader: JsonReader): SmsCodeBody {
    var smsCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once; a duplicate "code" key simply overwrites the earlier value.
        0 -> smsCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("smsCode", "code",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "code" never appeared, missingProperty is thrown, so a returned SmsCodeBody always holds
    // a non-null code.
    return SmsCodeBody(
        smsCode = smsCode ?: throw Util.missingProperty("smsCode", "code", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SmsCodeBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.smsCode)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SmsCodeBody").append(')') }
}
