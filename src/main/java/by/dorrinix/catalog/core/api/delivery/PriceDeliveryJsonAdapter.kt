/*
 * Reads and writes PriceDelivery as a JSON object with a single "price" key, handing the nested
 * value to a PriceContainer adapter that is obtained from Moshi once, at construction.
 */
package by.dorrinix.catalog.core.api.delivery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import by.dorrinix.catalog.core.api.price.PriceContainer

class PriceDeliveryJsonAdapter (moshi: Moshi): JsonAdapter<PriceDelivery>() {
  private val options: JsonReader.Options = JsonReader.Options.of("price")

  private val priceAdapter: JsonAdapter<PriceContainer?> =
      moshi.adapter(PriceContainer::class.java, emptySet(), "price")

  override fun fromJson(reader: JsonReader): PriceDelivery {
    var price: PriceContainer? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for any other key, which is then
      // skipped along with its value; a repeated "price" key overwrites the earlier one, and a
      // missing key leaves price null.
      when (reader.selectName(options)) {
        0 -> price = priceAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PriceDelivery(
        price = price
    )
  }

  override fun toJson(writer: JsonWriter, value: PriceDelivery?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("price")
    priceAdapter.toJson(writer, value.price)
    writer.endObject()
  }

  /**
   * Capacity 35 is the exact output length: 21 for the prefix, 13 for the class name and 1 for the
   * bracket.
   */
  override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("PriceDelivery").append(')') }
}
