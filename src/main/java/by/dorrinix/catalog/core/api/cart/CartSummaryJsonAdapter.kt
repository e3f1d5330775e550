/*
 * Converts CartSummary to and from a JSON object with a single total key, handing the nested
 * object to the Total adapter obtained from Moshi.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CartSummaryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CartSummary>() {
  public val options: JsonReader.Options = JsonReader.Options.of("total")

  public val totalAdapter: JsonAdapter<CartSummary.Total?> =
      moshi.adapter(CartSummary.Total::class.java, emptySet(), "total")

  public override fun fromJson(reader: JsonReader): CartSummary {
    var total: CartSummary.Total? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Only total is kept; if the key is absent, total stays null.
        0 -> total = totalAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys and their values are consumed so the loop can reach endObject.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CartSummary(
        total = total,
    )
  }

  public override fun toJson(writer: JsonWriter, value: CartSummary?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    totalAdapter.toJson(writer, value.total)
    writer.endObject()
  }

  /**
   * Capacity 33 matches the 21-char prefix, the 11-char class name and the closing parenthesis.
   */
  public override fun toString(): String = buildString(
      capacity = 33,
  ) { append("GeneratedJsonAdapter(").append("CartSummary").append(')') }
}
