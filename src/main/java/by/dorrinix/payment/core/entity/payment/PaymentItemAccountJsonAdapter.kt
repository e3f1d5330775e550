/*
 * Reads and writes PaymentItemAccount as a JSON object with six keys. Each value is handed to an
 * adapter that is obtained once from the Moshi instance when this adapter is built. fromJson
 * matches each key against the options table by index and keeps the decoded value in a local. It
 * builds the object only after the closing brace, so a key's position in options must line up with
 * its when branch. toJson emits all six keys in a fixed order, and because every property is
 * nullable, no key is required on input.
 */
package by.dorrinix.payment.core.entity.payment

import by.dorrinix.payment.core.entity.account.OnlinerAccountBalance
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentItemAccountJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentItemAccount>() {
  /**
   * Indices 0 to 5 here are the values selectName returns and the when branches in fromJson
   * dispatch on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "title", "description",
          "is_preferred", "fields", "limits")

  private val nullableNameAdapter: JsonAdapter<PaymentMethodType?> = moshi.adapter(PaymentMethodType::class.java,
          emptySet(), "name")

  /**
   * Shared by title and description, both plain nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
          "isPreferred")

  private val nullableInfoAdapter: JsonAdapter<OnlinerAccountBalance?> = moshi.adapter(OnlinerAccountBalance::class.java,
          emptySet(), "info")

  private val nullableLimitsAdapter: JsonAdapter<Limits?> = moshi.adapter(Limits::class.java,
          emptySet(), "limits")

  /**
   * Capacity 40 is the exact length: 20 for the prefix, 2 for the parentheses and 18 for the class
   * name.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter").append('(').append("PaymentItemAccount").append(')')
  }

  override fun fromJson(reader: JsonReader): PaymentItemAccount {
    var name: PaymentMethodType? = null
    var title: String? = null
    var description: String? = null
    var isPreferred: Boolean? = null
    var info: OnlinerAccountBalance? = null
    var limits: Limits? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins.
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
    return PaymentItemAccount(
            name = name,
            title = title,
            description = description,
            isPreferred = isPreferred,
            info = info,
            limits = limits
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaymentItemAccount?) {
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
