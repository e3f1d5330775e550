/*
 * Maps CreditCardResponse to and from a JSON object with one key, id, using Moshi's String
 * adapter. There are no defaults, so fromJson always calls the constructor directly.
 */
package by.dorrinix.catalog.core.api.credit_card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import util.AdapterNameUtil

class CreditCardResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<CreditCardResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): CreditCardResponse {
    // Stays null when id is missing; if the id key is repeated, only its last value is kept.
    var id: String? = null
    reader.f()
    while (reader.w()) {
      when (reader.J0(options)) {
        0 -> id = idAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.L0()
          reader.M0()
        }
      }
    }
    reader.p()
    return CreditCardResponse(
        id = id
    )
  }

  /**
   * A null value throws. Otherwise the id key is passed to the writer even when id is null.
   */
  override fun toJson(writer: JsonWriter, value: CreditCardResponse?) {
    if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.x0("id")
    idAdapter.toJson(writer, value.id)
    writer.u()
  }

  override fun toString(): String = AdapterNameUtil.buildName(40, "GeneratedJsonAdapter(CreditCardResponse)", "toString(...)")
}
