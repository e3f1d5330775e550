/*
 * Maps OfferDelivery to and from a JSON object. Its delivery_price key holds a nested price
 * object, decoded by the PriceContainer adapter looked up from Moshi, and its time key holds an
 * integer. Unknown keys are skipped and missing ones stay null; writing names both keys in order.
 */
package by.dorrinix.catalog.core.api.delivery

import by.dorrinix.catalog.core.api.price.PriceContainer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class OfferDeliveryJsonAdapter(moshi: Moshi) : JsonAdapter<OfferDelivery>() {

  private val options: JsonReader.Options = JsonReader.Options.of("delivery_price", "time")

  private val nullablePriceContainerAdapter: JsonAdapter<PriceContainer?> =
      moshi.adapter<PriceContainer?>(PriceContainer::class.java, emptySet(), "price")

  /**
   * The boxed Integer type gives an adapter that yields null for a JSON null; a fractional or
   * non-numeric value such as 3.5 makes Moshi throw JsonDataException.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "period")

  override fun fromJson(reader: JsonReader): OfferDelivery {
    reader.beginObject()
    var priceContainer: PriceContainer? = null
    // These local names differ from the properties; the constructor call below maps them to price
    // and period.
    var integer: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> priceContainer = nullablePriceContainerAdapter.fromJson(reader)
        1 -> integer = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OfferDelivery(
        price = priceContainer,
        period = integer
    )
  }

  override fun toJson(writer: JsonWriter, value: OfferDelivery?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("delivery_price")
    nullablePriceContainerAdapter.toJson(writer, value.price)

    writer.name("time")
    nullableIntAdapter.toJson(writer, value.period)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"OfferDelivery"})"
}
