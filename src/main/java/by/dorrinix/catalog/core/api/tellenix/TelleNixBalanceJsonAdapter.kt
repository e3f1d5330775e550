/*
 * Converts TelleNixBalance to and from JSON, using one PriceContainer adapter for both balance and
 * loyalty. Reading accepts the two keys in any order, skips unknown ones and leaves missing fields
 * null. Writing always emits balance before loyalty.
 */
package by.dorrinix.catalog.core.api.tellenix

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class TelleNixBalanceJsonAdapter(moshi: Moshi) : JsonAdapter<TelleNixBalance>() {
  /**
   * The positions in this list are the indices matched by the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("balance", "loyalty")

  private val priceContainerAdapter: JsonAdapter<PriceContainer?> =
      moshi.adapter(PriceContainer::class.java, emptySet(), "balance")

  override fun toString(): String = "GeneratedJsonAdapter(TelleNixBalance)"

  override fun fromJson(reader: JsonReader): TelleNixBalance {
    reader.beginObject()
    var balance: PriceContainer? = null
    var loyalty: PriceContainer? = null
    while (reader.hasNext()) {
      // For {"loyalty":{...},"balance":{...}}, selectName returns 1 and then 0. A repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> balance = priceContainerAdapter.fromJson(reader)
        1 -> loyalty = priceContainerAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TelleNixBalance(
        balance = balance,
        loyalty = loyalty,
    )
  }

  override fun toJson(writer: JsonWriter, value: TelleNixBalance?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("balance")
    priceContainerAdapter.toJson(writer, value.balance)
    writer.name("loyalty")
    priceContainerAdapter.toJson(writer, value.loyalty)
    writer.endObject()
  }
}
