/*
 * Converts ProductPrices to and from JSON by sending each of its three keys to a nested adapter.
 * One PriceContainer adapter handles both price keys, and a ProductPriceOffers adapter handles
 * "offers". Every field stays null until its key's branch runs, so keys may come in any order.
 * toJson always writes the keys in the order price_min, price_max, offers.
 */
package by.dorrinix.catalog.core.api.product

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

public class ProductPricesJsonAdapter(moshi: Moshi) : JsonAdapter<ProductPrices>() {
  private val options: JsonReader.Options = JsonReader.Options.of("price_min", "price_max", "offers")

  // Shared by price_min and price_max, which have the same type
  private val priceMinAdapter: JsonAdapter<PriceContainer?> =
      moshi.adapter(PriceContainer::class.java, emptySet(), "priceMin")

  /**
   * Moshi resolves this adapter for the nested offers object, so "offers" is parsed by whatever
   * Moshi returns for ProductPriceOffers.
   */
  private val offersAdapter: JsonAdapter<ProductPriceOffers?> =
      moshi.adapter(ProductPriceOffers::class.java, emptySet(), "offers")

  /**
   * 35 equals the length of the name string.
   */
  public override fun toString(): String =
      AdapterNameUtil.sizedString(35, "GeneratedJsonAdapter(ProductPrices)", "toString(...)")

  /**
   * Only branches 0 to 2 assign anything, so input that never reaches them yields
   * ProductPrices(null, null, null).
   */
  public override fun fromJson(reader: JsonReader): ProductPrices {
    var priceMin: PriceContainer? = null
    var priceMax: PriceContainer? = null
    var offers: ProductPriceOffers? = null
    reader.f()
    while (reader.w()) {
      when (reader.J0(options)) {
        0 -> {
          priceMin = priceMinAdapter.fromJson(reader)
        }
        1 -> {
          priceMax = priceMinAdapter.fromJson(reader)
        }
        2 -> {
          offers = offersAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown key: skip it and its value
          reader.L0()
          reader.M0()
        }
        else -> {
        }
      }
    }
    reader.p()
    return ProductPrices(
        priceMin = priceMin,
        priceMax = priceMax,
        offers = offers
    )
  }

  /**
   * Every call writes all three keys whatever their values, and a null value argument throws.
   */
  public override fun toJson(writer: JsonWriter, value: ProductPrices?): Unit {
    if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.x0("price_min")
    priceMinAdapter.toJson(writer, value.priceMin)
    writer.x0("price_max")
    priceMinAdapter.toJson(writer, value.priceMax)
    writer.x0("offers")
    offersAdapter.toJson(writer, value.offers)
    writer.u()
  }
}
