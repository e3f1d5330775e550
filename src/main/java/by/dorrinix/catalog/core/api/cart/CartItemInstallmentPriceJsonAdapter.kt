/*
 * Reads and writes CartItemInstallmentPrice as a JSON object with the keys full and monthly. Both
 * keys are decoded and encoded by one PriceContainer adapter, taken from the given Moshi instance
 * when the adapter is constructed.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.price.PriceContainer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ATTENTION: This source was generated.
 */
class CartItemInstallmentPriceJsonAdapter(moshi: Moshi) :
    JsonAdapter<CartItemInstallmentPrice>() {
  /**
   * Reader options
   */
  val options: JsonReader.Options = JsonReader.Options.of("full", "monthly")

  /**
   * Adapters
   */
  val priceContainerAdapter: JsonAdapter<PriceContainer?> =
      moshi.adapter(PriceContainer::class.java, emptySet(), "full")

  override fun fromJson(reader: JsonReader): CartItemInstallmentPrice {
    var full: PriceContainer? = null
    var monthly: PriceContainer? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is "full" and 1 is "monthly". Both use the same adapter because they share the
        // PriceContainer type, even though the adapter was requested under the label "full".
        0 -> full = priceContainerAdapter.fromJson(reader)
        1 -> monthly = priceContainerAdapter.fromJson(reader)
        -1 -> {
          // An unknown key is skipped, name first and then value. A key absent from the input
          // leaves its property null.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CartItemInstallmentPrice(full = full, monthly = monthly)
  }

  override fun toJson(writer: JsonWriter, value_: CartItemInstallmentPrice?) {
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()

    // Both keys are always emitted, in the order full and then monthly.
    writer.name("full")
    priceContainerAdapter.toJson(writer, value_.full)

    writer.name("monthly")
    priceContainerAdapter.toJson(writer, value_.monthly)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CartItemInstallmentPrice)"
}
