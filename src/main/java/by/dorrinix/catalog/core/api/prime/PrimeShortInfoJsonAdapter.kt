/*
 * Converts PrimeShortInfo to and from a JSON object keyed "available", with the boolean handled by
 * an adapter looked up from Moshi once at construction.
 */
package by.dorrinix.catalog.core.api.prime

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PrimeShortInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PrimeShortInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("available")

  private val availableAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(),
      "available")

  public override fun fromJson(reader: JsonReader): PrimeShortInfo {
    var available: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "available" and -1 for any other key, which is skipped together
      // with its value; a missing key leaves null, and a repeated one keeps the last value.
      when (reader.selectName(options)) {
        0 -> available = availableAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PrimeShortInfo(
        available = available
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PrimeShortInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("available")
    availableAdapter.toJson(writer, value_.available)
    writer.endObject()
  }

  /**
   * Capacity 36 equals the text's length: 21 for the prefix, 14 for the name, 1 for the
   * parenthesis.
   */
  public override fun toString(): String =  buildString(36) {
      append("GeneratedJsonAdapter(").append("PrimeShortInfo").append(')')
    }
}
