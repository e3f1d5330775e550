/*
 * Converts BalanceInfo to and from JSON by hand. fromJson reads keys in any order and matches each
 * one by its index in options. It fills six locals that start as null, so keys absent from the
 * input stay null. toJson writes the six keys in one fixed order. The five price fields share one
 * PriceContainer adapter and promotions has its own, and both come from the Moshi instance once,
 * at construction.
 */
package by.dorrinix.catalog.core.api.tellenix

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class BalanceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<BalanceInfo>() {
  /**
   * The position of each name here is the branch number used in fromJson, so reordering these
   * strings means reordering the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("real_balance", "loyalty_balance",
      "loyalty_for_use", "missing_amount_using_loyalty", "missing_amount_no_loyalty", "promotions")

  /**
   * This one adapter serves all five price fields, for both reading and writing.
   */
  private val priceContainerAdapter: JsonAdapter<PriceContainer?> =
      moshi.adapter(PriceContainer::class.java, emptySet(), "realBalance")

  private val promotionsAdapter: JsonAdapter<PromotionBalanceInfo?> =
      moshi.adapter(PromotionBalanceInfo::class.java, emptySet(), "promotions")

  override fun toString(): String = "GeneratedJsonAdapter(BalanceInfo)"

  override fun fromJson(reader: JsonReader): BalanceInfo {
    reader.beginObject()
    var realBalance: PriceContainer? = null
    var loyaltyBalance: PriceContainer? = null
    var loyaltyForUse: PriceContainer? = null
    var missingAmountUsingLoyalty: PriceContainer? = null
    var missingAmountNoLoyalty: PriceContainer? = null
    var promotions: PromotionBalanceInfo? = null
    while (reader.hasNext()) {
      // For example, {"loyalty_balance":{...},"x":1} matches index 1, then -1 for x, which gives a
      // BalanceInfo with only loyaltyBalance set. If a key appears twice, its last value is kept.
      when (reader.selectName(options)) {
        0 -> realBalance = priceContainerAdapter.fromJson(reader)
        1 -> loyaltyBalance = priceContainerAdapter.fromJson(reader)
        2 -> loyaltyForUse = priceContainerAdapter.fromJson(reader)
        3 -> missingAmountUsingLoyalty = priceContainerAdapter.fromJson(reader)
        4 -> missingAmountNoLoyalty = priceContainerAdapter.fromJson(reader)
        5 -> promotions = promotionsAdapter.fromJson(reader)
        -1 -> {
          // An unknown key is skipped together with its value, which leaves the reader on the next
          // key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BalanceInfo(
        realBalance = realBalance,
        loyaltyBalance = loyaltyBalance,
        loyaltyForUse = loyaltyForUse,
        missingAmountUsingLoyalty = missingAmountUsingLoyalty,
        missingAmountNoLoyalty = missingAmountNoLoyalty,
        promotions = promotions,
    )
  }

  override fun toJson(writer: JsonWriter, value: BalanceInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("real_balance")
    priceContainerAdapter.toJson(writer, value.realBalance)
    writer.name("loyalty_balance")
    priceContainerAdapter.toJson(writer, value.loyaltyBalance)
    writer.name("loyalty_for_use")
    priceContainerAdapter.toJson(writer, value.loyaltyForUse)
    writer.name("missing_amount_using_loyalty")
    priceContainerAdapter.toJson(writer, value.missingAmountUsingLoyalty)
    writer.name("missing_amount_no_loyalty")
    priceContainerAdapter.toJson(writer, value.missingAmountNoLoyalty)
    writer.name("promotions")
    promotionsAdapter.toJson(writer, value.promotions)
    writer.endObject()
  }
}
