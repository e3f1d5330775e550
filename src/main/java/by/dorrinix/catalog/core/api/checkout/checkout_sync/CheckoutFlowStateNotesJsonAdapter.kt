/*
 * Converts CheckoutFlowStateNotes to and from a JSON object with the keys delivery_price,
 * delivery_term, installment_term and payment. The constructor resolves two delegate adapters from
 * Moshi once. fromJson matches each key against a prebuilt options table and hands the value to
 * the matching delegate. toJson writes all four keys in a fixed order.
 */
package by.dorrinix.catalog.core.api.checkout.checkout_sync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CheckoutFlowStateNotesJsonAdapter(moshi: Moshi) :
    JsonAdapter<CheckoutFlowStateNotes>() {
  /**
   * The key order here fixes the indexes 0 to 3 that fromJson's when branches test, so any
   * reordering must be mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("delivery_price", "delivery_term",
      "installment_term", "payment")

  private val listAdapter: JsonAdapter<List<String>?>

  private val paymentAdapter: JsonAdapter<CheckoutFlowStateByPartsNotes?>

  init {
    listAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "deliveryPrice")
    paymentAdapter = moshi.adapter(CheckoutFlowStateByPartsNotes::class.java, emptySet(), "payment")
  }

  override fun fromJson(reader: JsonReader): CheckoutFlowStateNotes {
    reader.beginObject()
    // Each property starts as null, so a key absent from the JSON leaves that property null; there
    // are no defaults to fall back on.
    var deliveryPrice: List<String>? = null
    var deliveryTerm: List<String>? = null
    var installmentTerm: List<String>? = null
    var payment: CheckoutFlowStateByPartsNotes? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> deliveryPrice = listAdapter.fromJson(reader)
        1 -> deliveryTerm = listAdapter.fromJson(reader)
        2 -> installmentTerm = listAdapter.fromJson(reader)
        3 -> payment = paymentAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so both skipName and skipValue must run
          // before the next hasNext.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CheckoutFlowStateNotes(
        deliveryPrice = deliveryPrice,
        deliveryTerm = deliveryTerm,
        installmentTerm = installmentTerm,
        payment = payment
    )
  }

  override fun toJson(writer: JsonWriter, value_: CheckoutFlowStateNotes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("delivery_price")
    listAdapter.toJson(writer, value_.deliveryPrice)
    writer.name("delivery_term")
    listAdapter.toJson(writer, value_.deliveryTerm)
    writer.name("installment_term")
    listAdapter.toJson(writer, value_.installmentTerm)
    writer.name("payment")
    paymentAdapter.toJson(writer, value_.payment)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(")
      append("CheckoutFlowStateNotes")
      append(')')
    }
}
