/*
 * Converts PaymentItemCard to and from a JSON object, using the same six keys and layout as the
 * account variant except that fields is decoded with the CreditCard adapter. The nested adapters
 * are fetched from Moshi once in the constructor and reused for every call. fromJson walks the
 * object key by key and keeps values in locals until endObject, then calls the constructor. toJson
 * writes the keys back in declaration order.
 */
package by.dorrinix.payment.core.entity.payment

import by.dorrinix.payment.core.entity.card.CreditCard
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentItemCardJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentItemCard>() {
  /**
   * The order here fixes the indices 0 to 5 matched in fromJson; reordering one without the other
   * sends values to the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "title", "description",
          "is_preferred", "fields", "limits")

  private val nullableNameAdapter: JsonAdapter<PaymentMethodType?> = moshi.adapter(PaymentMethodType::class.java,
          emptySet(), "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
          "isPreferred")

  private val nullableInfoAdapter: JsonAdapter<CreditCard?> = moshi.adapter(CreditCard::class.java,
          emptySet(), "info")

  private val nullableLimitsAdapter: JsonAdapter<Limits?> = moshi.adapter(Limits::class.java,
          emptySet(), "limits")

  /**
   * 37 is the exact length of the resulting text: 20 + 1 + 15 + 1.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter").append('(').append("PaymentItemCard").append(')')
  }

  override fun fromJson(reader: JsonReader): PaymentItemCard {
    var name: PaymentMethodType? = null
    var title: String? = null
    var description: String? = null
    var isPreferred: Boolean? = null
    var info: CreditCard? = null
    var limits: Limits? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = nullableNameAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> isPreferred = nullableBooleanAdapter.fromJson(reader)
        4 -> info = nullableInfoAdapter.fromJson(reader)
        5 -> limits = nullableLimitsAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaymentItemCard(
            name = name,
            title = title,
            description = description,
            isPreferred = isPreferred,
            info = info,
            limits = limits
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaymentItemCard?) {
    // Only non-null values are accepted; callers writing a nullable value wrap the adapter in
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableNameAdapter.toJson(writer, value_.name)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("is_preferred")
    nullableBooleanAdapter.toJson(writer, value_.isPreferred)
    writer.name("fields")
    nullableInfoAdapter.toJson(writer, value_.info)
    writer.name("limits")
    nullableLimitsAdapter.toJson(writer, value_.limits)
    writer.endObject()
  }
}
