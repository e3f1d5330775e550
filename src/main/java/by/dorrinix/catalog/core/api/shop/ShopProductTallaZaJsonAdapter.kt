/*
 * Converts ShopProductTallaZa to and from a JSON object with four keys: a cashback price, its
 * percentage and two flags. Reading matches names by their index in the options table and fills
 * locals that start null, so absent keys give null fields. Writing emits all four keys in the
 * table's order, including null ones.
 */
package by.dorrinix.catalog.core.api.shop

import by.dorrinix.catalog.core.api.price.PriceContainer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ShopProductTallaZaJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShopProductTallaZa>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cashback", "cashback_percentage",
      "is_high_cashback", "is_max_cashback")

  private val cashbackAdapter: JsonAdapter<PriceContainer?> = moshi.adapter(
      PriceContainer::class.java, emptySet(), "cashback")

  /**
   * The JSON key cashback_percentage is read through this adapter and passed to the constructor's
   * percentage parameter. If one side is renamed, the other must be kept in step.
   */
  private val percentageAdapter: JsonAdapter<Int?> = moshi.adapter(
      Int::class.javaObjectType, emptySet(), "percentage")

  /**
   * Shared by is_high_cashback and is_max_cashback; the field name passed here mentions only the
   * first of them.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
      Boolean::class.javaObjectType, emptySet(), "isHighCashback")

  override fun fromJson(reader: JsonReader): ShopProductTallaZa {
    reader.beginObject()

    var cashback: PriceContainer? = null
    var cashbackPercentage: Int? = null
    var isHighCashback: Boolean? = null
    var isMaxCashback: Boolean? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cashback = cashbackAdapter.fromJson(reader)
        1 -> cashbackPercentage = percentageAdapter.fromJson(reader)
        2 -> isHighCashback = booleanAdapter.fromJson(reader)
        // A repeated key overwrites the earlier value. An unknown key reaches the -1 branch, where
        // both its name and its value are skipped.
        3 -> isMaxCashback = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    return ShopProductTallaZa(
        cashback = cashback,
        percentage = cashbackPercentage,
        isHighCashback = isHighCashback,
        isMaxCashback = isMaxCashback
    )
  }

  override fun toJson(writer: JsonWriter, value: ShopProductTallaZa?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("cashback")
    cashbackAdapter.toJson(writer, value.cashback)
    writer.name("cashback_percentage")
    percentageAdapter.toJson(writer, value.percentage)
    writer.name("is_high_cashback")
    booleanAdapter.toJson(writer, value.isHighCashback)
    writer.name("is_max_cashback")
    booleanAdapter.toJson(writer, value.isMaxCashback)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(ShopProductTallaZa)") }
}
