/*
 * Converts TwoAuthWrongCode values to and from a JSON object with the keys type and attempts. The
 * constructor gets one adapter per value type from the given Moshi instance, and fromJson and
 * toJson both reuse them along with the fixed key options. Reading accepts the keys in any order
 * and skips unknown keys, while writing always puts type before attempts.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TwoAuthWrongCodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TwoAuthWrongCode>() {

  /**
   * The capacity 38 is the exact length of GeneratedJsonAdapter(TwoAuthWrongCode), which is 21 +
   * 16 + 1 characters.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("TwoAuthWrongCode").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("type", "attempts")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "attempts")

  override fun fromJson(reader: JsonReader): TwoAuthWrongCode {
    reader.beginObject()
    var type: String? = null
    var attempts: Int? = null
    while (reader.hasNext()) {
      // Both fields are optional, so a missing key or a JSON null leaves the local null. If a key
      // repeats, the last value read is kept.
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader)
        1 -> attempts = nullableIntAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TwoAuthWrongCode(attempts = attempts, type = type)
  }

  override fun toJson(writer: JsonWriter, value: TwoAuthWrongCode?) {
    if (value  == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("attempts")
    nullableIntAdapter.toJson(writer, value.attempts)
    writer.endObject()
  }
}
