/*
 * Converts a PaymentId to and from a JSON object whose only key is id. The id must be present and
 * non-null, and any other keys are skipped.
 */
package by.dorrinix.payment.core.entity.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [PaymentId].
 */
@Suppress("DEPRECATION", "unused")
internal class PaymentIdJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentId>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "paymentId")

  override fun fromJson(reader: JsonReader): PaymentId {
    reader.beginObject()
    var paymentId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // Fails at once on an explicit JSON null, reporting both the property name paymentId and
        // the JSON key id.
        0 -> paymentId = stringAdapter.fromJson(reader)
        ?: throw Util.unexpectedNull("paymentId", "id", reader)
      }
    }
    reader.endObject()
    // Fails if the object had no id key, for example for an empty object.
    return PaymentId(
        paymentId = paymentId ?: throw Util.missingProperty("paymentId", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PaymentId?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.paymentId)
    writer.endObject()
  }

  /**
   * The capacity 31 equals 21 + 9 + 1 characters of the result.
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("PaymentId").append(')')
  }
}
