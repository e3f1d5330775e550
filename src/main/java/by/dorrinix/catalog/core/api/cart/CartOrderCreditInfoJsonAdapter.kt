/*
 * Converts a cart order's credit details between JSON objects and CartOrderCreditInfo using Moshi.
 * It takes one child adapter per property type from the Moshi instance when it is built. fromJson
 * walks the object's keys, sends each known value to its child adapter and builds the result from
 * the five local variables. toJson writes the same five keys in the same order.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.price.PriceContainer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import by.dorrinix.catalog.core.backend.entity.cart.CreditStatus

public class CartOrderCreditInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CartOrderCreditInfo>() {
  /**
   * The position of a name in this list is the index selectName returns, so the branches in
   * fromJson depend on this order: 0 is monthly_payment and 4 is regular_monthly_payment.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("monthly_payment", "term", "request_status",
      "request_status_text", "regular_monthly_payment")

  private val monthlyPaymentAdapter: JsonAdapter<PriceContainer> =
      moshi.adapter<PriceContainer>(PriceContainer::class.java, emptySet(), "monthlyPayment")

  private val termAdapter: JsonAdapter<Int?> = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(),
      "term")

  private val requestStatusAdapter: JsonAdapter<CreditStatus?> =
      moshi.adapter<CreditStatus>(CreditStatus::class.java, emptySet(), "requestStatus")

  private val requestStatusTextAdapter: JsonAdapter<String?> =
      moshi.adapter<String>(String::class.java, emptySet(), "requestStatusText")

  public override fun fromJson(reader: JsonReader): CartOrderCreditInfo {
    reader.beginObject()
    var monthlyPayment: PriceContainer? = null
    var term: Int? = null
    var requestStatus: CreditStatus? = null
    var requestStatusText: String? = null
    var regularMonthlyPayment: PriceContainer? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // A -1 result leaves the name unread, so the name is skipped first and then its whole
          // value, nested objects and arrays included, and unknown keys are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> monthlyPayment = monthlyPaymentAdapter.fromJson(reader)

        1 -> term = termAdapter.fromJson(reader)

        2 -> requestStatus = requestStatusAdapter.fromJson(reader)

        3 -> requestStatusText = requestStatusTextAdapter.fromJson(reader)

        // Both PriceContainer keys go through the one adapter because Moshi resolves adapters by
        // type, so they differ only in which variable receives the result.
        4 -> regularMonthlyPayment = monthlyPaymentAdapter.fromJson(reader)

      }
    }
    reader.endObject()
    // A key missing from the input leaves its property null, and a repeated key keeps its last
    // value because each branch overwrites.
    return CartOrderCreditInfo(
        monthlyPayment = monthlyPayment,
        term = term,
        requestStatus = requestStatus,
        requestStatusText = requestStatusText,
        regularMonthlyPayment = regularMonthlyPayment
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CartOrderCreditInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("monthly_payment")
    monthlyPaymentAdapter.toJson(writer, value_.monthlyPayment)
    writer.name("term")
    termAdapter.toJson(writer, value_.term)
    writer.name("request_status")
    requestStatusAdapter.toJson(writer, value_.requestStatus)
    writer.name("request_status_text")
    requestStatusTextAdapter.toJson(writer, value_.requestStatusText)
    writer.name("regular_monthly_payment")
    monthlyPaymentAdapter.toJson(writer, value_.regularMonthlyPayment)
    writer.endObject()
  }

  /**
   * Capacity 41 is exactly the length of GeneratedJsonAdapter(CartOrderCreditInfo): 21 + 19 + 1
   * characters.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(")
      append("CartOrderCreditInfo")
      append(')')
    }
}
