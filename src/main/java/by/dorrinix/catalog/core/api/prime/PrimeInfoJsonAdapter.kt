/*
 * Converts PrimeInfo to and from JSON with keys quantity_left, payment_types and delivery, each
 * value going through an adapter Moshi returns for the property's type. fromJson reads keys in any
 * order into locals and then calls the constructor directly, since no property has a default.
 * toJson writes the three keys in declaration order and refuses a null PrimeInfo.
 */
package by.dorrinix.catalog.core.api.prime

import by.dorrinix.catalog.core.api.delivery.PaymentTypes
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

//THIS FILE IS GENERATED DO NOT TOUCH
@Suppress("unused", "UNCHECKED_CAST", "MemberVisibilityCanBePrivate", "RedundantNullableReturnType", "ObjectPropertyName")
internal class PrimeInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PrimeInfo>() {
  /**
   * Each name's position is the index fromJson matches: 0 for quantity, 1 for payment types, 2 for
   * delivery.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "quantity_left",
      "payment_types",
      "delivery"
  )

  /**
   * Requests the boxed Integer type, matching the nullable Int property.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "quantityLeft")

  private val paymentTypesAdapter: JsonAdapter<PaymentTypes?> =
      moshi.adapter(PaymentTypes::class.java, emptySet(), "paymentTypes")

  private val primeDeliveryAdapter: JsonAdapter<PrimeDelivery?> =
      moshi.adapter(PrimeDelivery::class.java, emptySet(), "delivery")

  public override fun fromJson(reader: JsonReader): PrimeInfo? {
    reader.f()
    // Each stays null unless its key appears; a repeated key overwrites the earlier value.
    var quantityLeft: Int? = null
    var paymentTypes: PaymentTypes? = null
    var delivery: PrimeDelivery? = null
    while (reader.w()) {
      when (reader.J0(options)) {
        0 -> quantityLeft = nullableIntAdapter.fromJson(reader)
        1 -> paymentTypes = paymentTypesAdapter.fromJson(reader)
        2 -> delivery = primeDeliveryAdapter.fromJson(reader)
        -1 -> {
          reader.L0()
          reader.M0()
        }
      }
    }
    reader.p()
    return PrimeInfo(
        quantityLeft = quantityLeft,
        paymentTypes = paymentTypes,
        delivery = delivery
      )
  }

  public override fun toJson(writer: JsonWriter, value: PrimeInfo?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.f()
    writer.x0("quantity_left")
    nullableIntAdapter.toJson(writer, value.quantityLeft)
    writer.x0("payment_types")
    paymentTypesAdapter.toJson(writer, value.paymentTypes)
    writer.x0("delivery")
    primeDeliveryAdapter.toJson(writer, value.delivery)
    writer.u()
  }

  /**
   * 31 is the 21-character prefix, 9 for PrimeInfo and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("PrimeInfo").append(')') }
}
