/*
 * Converts UserId to and from a JSON object with one optional key, id. fromJson skips every other
 * key and returns a null userId when id is absent or null, and toJson always writes the id key.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class UserIdJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserId>() {

  /**
   * 28 is the length of GeneratedJsonAdapter(UserId), which is 21 + 6 + 1 characters.
   */
  override fun toString(): String = buildString(28) {
    append("GeneratedJsonAdapter(").append("UserId").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userId")

  override fun fromJson(reader: JsonReader): UserId {
    reader.beginObject()
    var id: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If id appears more than once, the last value read is the one kept.
        0 -> id = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserId(userId = id)
  }

  override fun toJson(writer: JsonWriter, value: UserId?) {
    if (value  == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.userId)
    writer.endObject()
  }
}
