/*
 * Reads and writes a FinalPrice as a JSON object with price, discount and cost, and one
 * PriceContainer adapter from Moshi handles all three. fromJson walks the object's names, fills
 * whichever of the three appear and passes over the rest, so absent keys stay null. toJson always
 * writes all three names in a fixed order.
 */
package by.dorrinix.catalog.core.api.payment

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

public class FinalPriceJsonAdapter(moshi: Moshi) : JsonAdapter<FinalPrice>() {
  /**
   * The position of each name here is its branch number in fromJson's when, so reordering this
   * list would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("price", "discount", "cost")

  private val priceAdapter: JsonAdapter<PriceContainer?> =
      moshi.adapter(PriceContainer::class.java, emptySet(), "price")

  override fun fromJson(reader: JsonReader): FinalPrice {
    var price: PriceContainer? = null
    var discount: PriceContainer? = null
    var cost: PriceContainer? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key appears twice, the later value overwrites the earlier one.
        0 -> price = priceAdapter.fromJson(reader)
        1 -> discount = priceAdapter.fromJson(reader)
        2 -> cost = priceAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FinalPrice(
        price = price,
        discount = discount,
        cost = cost
    )
  }

  override fun toJson(writer: JsonWriter, value: FinalPrice?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("price")
    priceAdapter.toJson(writer, value.price)
    writer.name("discount")
    priceAdapter.toJson(writer, value.discount)
    writer.name("cost")
    priceAdapter.toJson(writer, value.cost)
    writer.endObject()
  }

  public override fun toString(): String =
      AdapterNameUtil.build(32, "GeneratedJsonAdapter(FinalPrice)", "toString(...)")
}
