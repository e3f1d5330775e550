/*
 * Converts TellenixCardInformation to and from a flat JSON object of five string keys. fromJson
 * reads keys in any order and routes each, by its index in options, into a local, then builds the
 * object. toJson writes all five keys in a fixed order. One String adapter from Moshi serves every
 * field.
 */
package by.dorrinix.catalog.core.api.tellenix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TellenixCardInformationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TellenixCardInformation>() {
  private val options: JsonReader.Options =
    JsonReader.Options.of("number", "exp_month", "exp_year", "holder", "phone")

  /**
   * Shared by all five fields, since each is a nullable String.
   */
  private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "number")

  /**
   * Capacity 44 is the exact length: 21, plus 22 for "TellenixCardInformation", plus 1.
   */
  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("TellenixCardInformation").append(')')
  }

  override fun fromJson(reader: JsonReader): TellenixCardInformation {
    var cardNumber: String? = null
    var expMonth: String? = null
    var expYear: String? = null
    var holder: String? = null
    var phone: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices 0 to 4 follow the order of options; an unmatched name yields -1 and its value is
      // skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> cardNumber = stringAdapter.fromJson(reader)

        1 -> expMonth = stringAdapter.fromJson(reader)

        2 -> expYear = stringAdapter.fromJson(reader)

        3 -> holder = stringAdapter.fromJson(reader)

        4 -> phone = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Absent keys stay null, and a repeated key keeps the last value read.
    return TellenixCardInformation(cardNumber, expMonth, expYear, holder, phone)
  }

  override fun toJson(writer: JsonWriter, value: TellenixCardInformation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("number")
    stringAdapter.toJson(writer, value.number)
    writer.name("exp_month")
    stringAdapter.toJson(writer, value.expMonth)
    writer.name("exp_year")
    stringAdapter.toJson(writer, value.expYear)
    writer.name("holder")
    stringAdapter.toJson(writer, value.holder)
    writer.name("phone")
    stringAdapter.toJson(writer, value.phone)
    writer.endObject()
  }
}
