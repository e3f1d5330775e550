/*
 * Converts CartItemInstallment to and from a JSON object with the keys type, term and price. Each
 * key goes through its own field adapter, taken once from the Moshi instance at construction.
 * Nested values such as the price object are handled by whatever adapter Moshi resolves for their
 * type.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import types.InstallmentType

/**
 * ATTENTION: This source was generated.
 */
class CartItemInstallmentJsonAdapter(moshi: Moshi) : JsonAdapter<CartItemInstallment>() {
  /**
   * Reader options
   */
  val options: JsonReader.Options = JsonReader.Options.of("type", "term", "price")

  /**
   * Adapters
   */
  val typeAdapter: JsonAdapter<InstallmentType?> =
      moshi.adapter(InstallmentType::class.java, emptySet(), "type")
  /**
   * The boxed Integer class is used so that a JSON null term can be read into the nullable Int.
   */
  val termAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "term")
  val priceAdapter: JsonAdapter<CartItemInstallmentPrice?> =
      moshi.adapter(CartItemInstallmentPrice::class.java, emptySet(), "price")

  override fun fromJson(reader: JsonReader): CartItemInstallment {
    var type: InstallmentType? = null
    var term: Int? = null
    var price: CartItemInstallmentPrice? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, so 0, 1 and 2 follow the order "type",
      // "term", "price". If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader)
        1 -> term = termAdapter.fromJson(reader)
        2 -> price = priceAdapter.fromJson(reader)
        -1 -> {
          // On -1 the unknown name has not been consumed yet, so the name and then its value are
          // both skipped. An extra key such as "discount" is dropped this way.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its property null.
    return CartItemInstallment(type = type, term = term, price = price)
  }

  override fun toJson(writer: JsonWriter, value_: CartItemInstallment?) {
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()

    // All three names are written in fixed order, even when a value is null.
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)

    writer.name("term")
    termAdapter.toJson(writer, value_.term)

    writer.name("price")
    priceAdapter.toJson(writer, value_.price)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CartItemInstallment)"
}
