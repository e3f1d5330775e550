/*
 * Converts PriceRange to and from a JSON object with "min_price" and "max_price" keys, passing
 * each bound to the same PriceContainer adapter; unknown keys are skipped on read, and toJson
 * writes both keys on every call.
 */
package by.dorrinix.catalog.core.api.delivery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import by.dorrinix.catalog.core.api.price.PriceContainer

class PriceRangeJsonAdapter (moshi: Moshi): JsonAdapter<PriceRange>() {
  private val options: JsonReader.Options = JsonReader.Options.of("min_price", "max_price")

  /**
   * One adapter serves both bounds since they share the PriceContainer type.
   */
  private val priceAdapter: JsonAdapter<PriceContainer?> =
      moshi.adapter(PriceContainer::class.java, emptySet(), "min")

  override fun fromJson(reader: JsonReader): PriceRange {
    var min: PriceContainer? = null
    var max: PriceContainer? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes 0 and 1 follow the order of the names in options, so reordering that list would
      // swap the bounds; a missing key leaves its bound null.
      when (reader.selectName(options)) {
        0 -> min = priceAdapter.fromJson(reader)
        1 -> max = priceAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PriceRange(
        min = min,
        max = max
    )
  }

  override fun toJson(writer: JsonWriter, value: PriceRange?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("min_price")
    priceAdapter.toJson(writer, value.min)
    writer.name("max_price")
    priceAdapter.toJson(writer, value.max)
    writer.endObject()
  }

  /**
   * Capacity 32 matches the output: 21 prefix characters, 10 for the class name and 1 bracket.
   */
  override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(").append("PriceRange").append(')') }
}
