/*
 * Converts CartSummary.Total to and from a JSON object, mapping the quantity key to the amount
 * property through Moshi's boxed Int adapter.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CartSummary_TotalJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CartSummary.Total>() {
  public val options: JsonReader.Options = JsonReader.Options.of("quantity")

  /**
   * The boxed Int type lets a missing quantity stay null instead of defaulting to zero.
   */
  public val amountAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "amount")

  public override fun fromJson(reader: JsonReader): CartSummary.Total {
    var amount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For input {"quantity": 3, "extra": 1}, amount becomes 3 and extra is skipped.
        0 -> amount = amountAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CartSummary.Total(
        amount = amount,
    )
  }

  public override fun toJson(writer: JsonWriter, value: CartSummary.Total?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("quantity")
    amountAdapter.toJson(writer, value.amount)
    writer.endObject()
  }

  /**
   * Capacity 39 covers the 21-char prefix, the 17 chars of CartSummary.Total and one parenthesis.
   */
  public override fun toString(): String = buildString(
      capacity = 39,
  ) { append("GeneratedJsonAdapter(").append("CartSummary.Total").append(')') }
}
