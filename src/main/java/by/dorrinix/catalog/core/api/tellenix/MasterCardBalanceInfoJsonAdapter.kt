/*
 * Converts MasterCardBalanceInfo to and from a JSON object with three snake_case keys, each
 * holding a PriceContainer. Reading walks the object key by key and passes each known value to one
 * shared price adapter, then builds the data class at the end. Writing emits the three keys in a
 * fixed order through the same adapter.
 */
package by.dorrinix.catalog.core.api.tellenix

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MasterCardBalanceInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MasterCardBalanceInfo>() {

  /**
   * selectName returns a key's position in this list, so the when branches in fromJson depend on
   * this order. Reordering the list without changing the branches sends values to the wrong
   * fields.
   */
  private val options = JsonReader.Options.of("loyalty_for_use", "missing_amount_using_loyalty", "missing_amount_no_loyalty")
  private val priceAdapter = moshi.adapter<PriceContainer?>(PriceContainer::class.java, setOf(), "loyaltyForUse")


  override fun toString() = "GeneratedJsonAdapter(MasterCardBalanceInfo)"

  override fun fromJson(reader: JsonReader): MasterCardBalanceInfo {
    var loyaltyForUse: PriceContainer? = null
    var missingAmountUsingLoyalty: PriceContainer? = null
    var missingAmountNoLoyalty: PriceContainer? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites its earlier value, and a key that never appears leaves
      // its field null, so {} gives an object with three nulls.
      when (reader.selectName(options)) {
        0 -> loyaltyForUse = priceAdapter.fromJson(reader)
        1 -> missingAmountUsingLoyalty = priceAdapter.fromJson(reader)
        2 -> missingAmountNoLoyalty = priceAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    return MasterCardBalanceInfo(
      loyaltyForUse = loyaltyForUse,
      missingAmountUsingLoyalty = missingAmountUsingLoyalty,
      missingAmountNoLoyalty = missingAmountNoLoyalty
    )
  }

  override fun toJson(writer: JsonWriter, value: MasterCardBalanceInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("loyalty_for_use")
    priceAdapter.toJson(writer, value.loyaltyForUse)
    writer.name("missing_amount_using_loyalty")
    priceAdapter.toJson(writer, value.missingAmountUsingLoyalty)
    writer.name("missing_amount_no_loyalty")
    priceAdapter.toJson(writer, value.missingAmountNoLoyalty)
    writer.endObject()
  }
}
