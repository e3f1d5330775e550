/*
 * Converts TallaZa to and from a JSON object with six cashback keys. Three delegates come from
 * Moshi: a boxed Int adapter, a PriceContainer adapter, and one boxed Boolean adapter shared by
 * all four flags. fromJson fills local variables by key and builds the object at the end. toJson
 * writes the keys back in option order.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TallaZaJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TallaZa>() {
  /**
   * Indices 0 to 5 here match the when branches in fromJson.
   */
  public val options: JsonReader.Options = JsonReader.Options.of("cashback_percentage",
      "cashback", "use_loyalty_points", "is_high_cashback", "is_max_cashback",
      "is_limited_cashback")

  public val cashbackPercentageAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "cashbackPercentage")

  public val cashbackAdapter: JsonAdapter<PriceContainer?> =
      moshi.adapter(PriceContainer::class.java, emptySet(), "cashback")

  /**
   * Shared by use_loyalty_points, is_high_cashback, is_max_cashback and is_limited_cashback.
   */
  public val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "useLoyaltyPoints")

  public override fun fromJson(reader: JsonReader): TallaZa {
    var cashbackPercentage: Int? = null
    var cashback: PriceContainer? = null
    var useLoyaltyPoints: Boolean? = null
    var highCashback: Boolean? = null
    var isMaxCashback: Boolean? = null
    var isLimitedCashback: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each key assigns only its own local, so keys can arrive in any order.
        0 -> cashbackPercentage = cashbackPercentageAdapter.fromJson(reader)
        1 -> cashback = cashbackAdapter.fromJson(reader)
        2 -> useLoyaltyPoints = booleanAdapter.fromJson(reader)
        3 -> highCashback = booleanAdapter.fromJson(reader)
        4 -> isMaxCashback = booleanAdapter.fromJson(reader)
        5 -> isLimitedCashback = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unrecognized keys are skipped along with their values, so a payload with extra fields
          // still parses.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys absent from the input leave their properties null.
    return TallaZa(
        cashbackPercentage = cashbackPercentage,
        cashback = cashback,
        useLoyaltyPoints = useLoyaltyPoints,
        highCashback = highCashback,
        isMaxCashback = isMaxCashback,
        isLimitedCashback = isLimitedCashback,
    )
  }

  public override fun toJson(writer: JsonWriter, value: TallaZa?) {
    // A null TallaZa is rejected instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cashback_percentage")
    cashbackPercentageAdapter.toJson(writer, value.cashbackPercentage)
    writer.name("cashback")
    cashbackAdapter.toJson(writer, value.cashback)
    writer.name("use_loyalty_points")
    booleanAdapter.toJson(writer, value.useLoyaltyPoints)
    writer.name("is_high_cashback")
    booleanAdapter.toJson(writer, value.highCashback)
    writer.name("is_max_cashback")
    booleanAdapter.toJson(writer, value.isMaxCashback)
    writer.name("is_limited_cashback")
    booleanAdapter.toJson(writer, value.isLimitedCashback)
    writer.endObject()
  }

  /**
   * The built text, GeneratedJsonAdapter(TallaZa), is 29 chars and fits within the initial
   * capacity of 33.
   */
  public override fun toString(): String = buildString(
      capacity = 33,
  ) { append("GeneratedJsonAdapter(").append("TallaZa").append(')') }
}
