/*
 * Reads and writes PrimeDeliveryCourier as a JSON object with price and nearest_timeslot keys,
 * handing each value to the PriceContainer or PrimeTimeslot adapter Moshi supplies. Neither
 * property has a default, so fromJson calls the constructor directly with whatever was read.
 */
package by.dorrinix.catalog.core.api.prime

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

//THIS FILE IS GENERATED DO NOT TOUCH
@Suppress("unused", "UNCHECKED_CAST", "MemberVisibilityCanBePrivate", "RedundantNullableReturnType", "ObjectPropertyName")
internal class PrimeDeliveryCourierJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PrimeDeliveryCourier>() {
  private val options: JsonReader.Options = JsonReader.Options.of("price", "nearest_timeslot")

  private val priceContainerAdapter: JsonAdapter<PriceContainer?> =
      moshi.adapter(PriceContainer::class.java, emptySet(), "price")

  private val primeTimeslotAdapter: JsonAdapter<PrimeTimeslot?> =
      moshi.adapter(PrimeTimeslot::class.java, emptySet(), "nearestTimeslot")

  public override fun fromJson(reader: JsonReader): PrimeDeliveryCourier? {
    reader.f()
    // Keys absent from the input leave these null; a key seen twice keeps its last value.
    var price: PriceContainer? = null
    var nearestTimeslot: PrimeTimeslot? = null
    while (reader.w()) {
      when (reader.J0(options)) {
        0 -> price = priceContainerAdapter.fromJson(reader)
        1 -> nearestTimeslot = primeTimeslotAdapter.fromJson(reader)
        -1 -> {
          // Names outside options land here and are passed to L0 and M0 instead of being stored in
          // any field.
          reader.L0()
          reader.M0()
        }
      }
    }
    reader.p()
    return PrimeDeliveryCourier(
        price = price,
        nearestTimeslot = nearestTimeslot
      )
  }

  public override fun toJson(writer: JsonWriter, value: PrimeDeliveryCourier?): Unit {
    // A null courier must go through a nullSafe wrapper; this adapter throws instead of writing
    // JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.f()
    writer.x0("price")
    priceContainerAdapter.toJson(writer, value.price)
    writer.x0("nearest_timeslot")
    primeTimeslotAdapter.toJson(writer, value.nearestTimeslot)
    writer.u()
  }

  /**
   * Capacity 42 is the 21-character prefix, the 20 characters of PrimeDeliveryCourier and the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PrimeDeliveryCourier").append(')') }
}
