/*
 * Converts PaymentItemDefault to and from JSON while enforcing its four non-null properties.
 * fromJson reads keys into nullable locals and can fail in two places. A required key present with
 * a null value throws as soon as it is read, and a required key that never appeared throws after
 * endObject. The fields value goes through the adapter Moshi returns for Any, and limits stays
 * optional. toJson writes the six keys in a fixed order.
 */
package by.dorrinix.payment.core.entity.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentItemDefaultJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentItemDefault>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "title", "description",
          "is_preferred", "fields", "limits")

  private val nameAdapter: JsonAdapter<PaymentMethodType> = moshi.adapter(PaymentMethodType::class.java,
          emptySet(), "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isPreferred")

  /**
   * Typed as Any, so fields is decoded without a schema into maps, lists, strings, numbers and
   * booleans and written back the same way.
   */
  private val infoAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "info")

  private val nullableLimitsAdapter: JsonAdapter<Limits?> = moshi.adapter(Limits::class.java, emptySet(), "limits")

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter").append('(').append("PaymentItemDefault").append(')')
  }

  override fun fromJson(reader: JsonReader): PaymentItemDefault {
    var name: PaymentMethodType? = null
    var title: String? = null
    var description: String? = null
    var isPreferred: Boolean? = null
    var info: Any? = null
    var limits: Limits? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nameAdapter.fromJson(reader)
          // unexpectedNull builds a JsonDataException naming both the Kotlin property and the JSON
          // key, so a body with "name": null fails here rather than at construction.
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
        2 -> {
          description = stringAdapter.fromJson(reader)
          if (description == null) {
            throw Util.unexpectedNull("description", "description", reader)
          }
        }
        3 -> {
          isPreferred = booleanAdapter.fromJson(reader)
          if (isPreferred == null) {
            throw Util.unexpectedNull("isPreferred", "is_preferred", reader)
          }
        }
        4 -> info = infoAdapter.fromJson(reader)
        5 -> limits = nullableLimitsAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run only after the whole object is consumed, so they catch keys that were
    // absent; for example, an object with only name and title fails on description.
    if (name == null) {
      throw Util.missingProperty("name", "name", reader)
    }
    if (title == null) {
      throw Util.missingProperty("title", "title", reader)
    }
    if (description == null) {
      throw Util.missingProperty("description", "description", reader)
    }
    if (isPreferred == null) {
      throw Util.missingProperty("isPreferred", "is_preferred", reader)
    }
    // Smart casts from the checks above let the now non-null locals pass straight to the
    // constructor.
    return PaymentItemDefault(
            name = name,
            title = title,
            description = description,
            isPreferred = isPreferred,
            info = info,
            limits = limits
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaymentItemDefault?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("is_preferred")
    booleanAdapter.toJson(writer, value_.isPreferred)
    writer.name("fields")
    infoAdapter.toJson(writer, value_.info)
    writer.name("limits")
    nullableLimitsAdapter.toJson(writer, value_.limits)
    writer.endObject()
  }
}
