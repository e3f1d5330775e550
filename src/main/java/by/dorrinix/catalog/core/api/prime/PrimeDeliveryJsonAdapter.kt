/*
 * Maps PrimeDelivery to and from a JSON object whose only key is courier, delegating the value to
 * the PrimeDeliveryCourier adapter obtained from Moshi. fromJson builds the object directly with
 * the courier it read, or null if the key never appeared. toJson always emits the courier key.
 */
package by.dorrinix.catalog.core.api.prime

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

//THIS FILE IS GENERATED DO NOT TOUCH
@Suppress("unused", "UNCHECKED_CAST", "MemberVisibilityCanBePrivate", "RedundantNullableReturnType", "ObjectPropertyName")
internal class PrimeDeliveryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PrimeDelivery>() {
  /**
   * Index 0 in fromJson's when corresponds to courier; unmatched names take the -1 branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("courier")

  private val primeDeliveryCourierAdapter: JsonAdapter<PrimeDeliveryCourier?> =
      moshi.adapter(PrimeDeliveryCourier::class.java, emptySet(), "courier")

  public override fun fromJson(reader: JsonReader): PrimeDelivery? {
    reader.f()
    var courier: PrimeDeliveryCourier? = null
    while (reader.w()) {
      when (reader.J0(options)) {
        0 -> courier = primeDeliveryCourierAdapter.fromJson(reader)
        -1 -> {
          reader.L0()
          reader.M0()
        }
      }
    }
    reader.p()
    return PrimeDelivery(
        courier = courier
      )
  }

  public override fun toJson(writer: JsonWriter, value: PrimeDelivery?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.f()
    writer.x0("courier")
    primeDeliveryCourierAdapter.toJson(writer, value.courier)
    writer.u()
  }

  /**
   * 35 equals the 21-character prefix plus the 13 characters of PrimeDelivery and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PrimeDelivery").append(')') }
}
