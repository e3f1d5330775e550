/*
 * Converts CartItemStock to and from a JSON object with the keys type, quantity, text, comment and
 * importers. Field adapters are taken from the Moshi instance once, at construction. The text and
 * comment keys share one String adapter, and importers is read and written as a list of Importers.
 * fromJson leaves absent keys null, and toJson writes all five keys in a fixed order.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.vk.api.sdk.okhttp.b_2

import types.StockType

/**
 * ATTENTION: This source was generated.
 */
class CartItemStockJsonAdapter(moshi: Moshi) : JsonAdapter<CartItemStock>() {
  /**
   * Reader options
   */
  val options: JsonReader.Options = JsonReader.Options.of("type", "quantity", "text", "comment", "importers")

  /**
   * Adapters
   */
  val typeAdapter: JsonAdapter<StockType?> = moshi.adapter(StockType::class.java, emptySet(), "type")
  /**
   * The boxed Integer class is used so that a null quantity can be read and written.
   */
  val quantityAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "quantity")
  /**
   * This adapter is shared by text and comment, although its label names only text.
   */
  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")
  val importersAdapter: JsonAdapter<List<Importers>?> = moshi.adapter(b_2.l1(List::class.java,
      Importers::class.java), emptySet(), "importers")

  override fun fromJson(reader: JsonReader): CartItemStock {
    var type: StockType? = null
    var quantity: Int? = null
    var text: String? = null
    var comment: String? = null
    var importers: List<Importers>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices track the options order: 0 is type, 1 quantity, 2 text, 3 comment and 4 importers.
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader)
        1 -> quantity = quantityAdapter.fromJson(reader)
        2 -> text = stringAdapter.fromJson(reader)
        3 -> comment = stringAdapter.fromJson(reader)
        4 -> importers = importersAdapter.fromJson(reader)
        -1 -> {
          // Unrecognised keys are dropped, name first and then value, so extra fields do not fail
          // the parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CartItemStock(type = type, quantity = quantity, text = text, comment = comment, importers
        = importers)
  }

  override fun toJson(writer: JsonWriter, value_: CartItemStock?) {
    // A null CartItemStock is rejected outright rather than written as JSON null.
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()

    writer.name("type")
    typeAdapter.toJson(writer, value_.type)

    writer.name("quantity")
    quantityAdapter.toJson(writer, value_.quantity)

    writer.name("text")
    stringAdapter.toJson(writer, value_.text)

    writer.name("comment")
    stringAdapter.toJson(writer, value_.comment)

    writer.name("importers")
    importersAdapter.toJson(writer, value_.importers)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CartItemStock)"
}
