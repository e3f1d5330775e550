/*
 * Converts RaldaviaOrderInfo to and from JSON with term and amount_per_month keys. Both values are
 * nullable: a missing key or JSON null leaves them null, and unknown keys are skipped. The payment
 * object is parsed and written by whatever adapter Moshi provides for PriceContainer, so its
 * format is set there.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class RaldaviaOrderInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RaldaviaOrderInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("term", "amount_per_month")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "term")

  /**
   * Obtained from the Moshi instance, so any adapter registered for PriceContainer applies.
   */
  private val nullablePriceContainerAdapter: JsonAdapter<PriceContainer?> =
      moshi.adapter(PriceContainer::class.java, emptySet(), "perMonthPayment")

  override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(RaldaviaOrderInfo)") }

  override fun fromJson(reader: JsonReader): RaldaviaOrderInfo {
    reader.beginObject()
    var term: Int? = null
    var perMonthPayment: PriceContainer? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> term = nullableIntAdapter.fromJson(reader)
        1 -> perMonthPayment = nullablePriceContainerAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys may come in any order; each is stored by index before construction.
    return RaldaviaOrderInfo(term = term, perMonthPayment = perMonthPayment)
  }

  override fun toJson(writer: JsonWriter, value: RaldaviaOrderInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // toJson writes term first and then amount_per_month.
    writer.beginObject()
    writer.name("term")
    nullableIntAdapter.toJson(writer, value.term)
    writer.name("amount_per_month")
    nullablePriceContainerAdapter.toJson(writer, value.perMonthPayment)
    writer.endObject()
  }
}
