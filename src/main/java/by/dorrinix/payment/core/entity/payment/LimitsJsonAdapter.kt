/*
 * Converts Limits to and from a JSON object with the keys min and max. Each key is resolved by its
 * index in the options table and read through one shared string adapter. A missing key leaves that
 * bound null. toJson writes both keys, min first.
 */
package by.dorrinix.payment.core.entity.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for [Limits].
 */
@Suppress("DEPRECATION", "unused")
internal class LimitsJsonAdapter(moshi: Moshi) : JsonAdapter<Limits>() {
  /**
   * Index 0 is min and index 1 is max. The when branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("min", "max")
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "min")

  override fun fromJson(reader: JsonReader): Limits {
    reader.beginObject()
    var min: String? = null
    var max: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unrecognised key and its value are both skipped, so extra fields in the payload are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> min = stringAdapter.fromJson(reader)
        1 -> max = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return Limits(
        min = min,
        max = max
    )
  }

  override fun toJson(writer: JsonWriter, value: Limits?) {
    // A null Limits is rejected here and is not written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("min")
    stringAdapter.toJson(writer, value.min)
    writer.name("max")
    stringAdapter.toJson(writer, value.max)
    writer.endObject()
  }

  /**
   * The capacity 28 equals the result length: 21 + 6 + 1 characters.
   */
  override fun toString(): String = buildString(28) {
    append("GeneratedJsonAdapter(").append("Limits").append(')')
  }
}
