/*
 * Reads and writes EncryptedCard as a five-key JSON object. The four string fields share one
 * String adapter, and the type field uses whatever CreditCard.Type adapter Moshi supplies. No
 * property has a default, so fromJson builds the object directly from the keys it found and leaves
 * the rest null.
 */
package by.dorrinix.catalog.core.api.credit_card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCard

import util.AdapterNameUtil

class EncryptedCardJsonAdapter(moshi: Moshi) : JsonAdapter<EncryptedCard>() {
  /**
   * This order fixes the branch numbers in fromJson: number is 0, exp_month 1, exp_year 2,
   * verification_value 3 and type 4. Reordering the list without updating the branches would swap
   * fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("number", "exp_month", "exp_year", "verification_value", "type")

  /**
   * Shared by number, expMonth, expYear and cvv, even though it is requested under the name
   * number.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "number")

  /**
   * CreditCard.Type conversion is left to whatever adapter this Moshi instance supplies for that type.
   */
  private val typeAdapter: JsonAdapter<CreditCard.Type?> =
      moshi.adapter(CreditCard.Type::class.java, emptySet(), "type")

  /**
   * A repeated key overwrites its earlier value, so the last occurrence wins.
   */
  override fun fromJson(reader: JsonReader): EncryptedCard {
    var number: String? = null
    var expMonth: String? = null
    var expYear: String? = null
    var cvv: String? = null
    var type: CreditCard.Type? = null
    reader.f()
    while (reader.w()) {
      when (reader.J0(options)) {
        0 -> number = stringAdapter.fromJson(reader)
        1 -> expMonth = stringAdapter.fromJson(reader)
        2 -> expYear = stringAdapter.fromJson(reader)
        3 -> cvv = stringAdapter.fromJson(reader)
        4 -> type = typeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.L0()
          reader.M0()
        }
      }
    }
    reader.p()
    return EncryptedCard(
        number = number,
        expMonth = expMonth,
        expYear = expYear,
        cvv = cvv,
        type = type
    )
  }

  /**
   * A null value throws. Otherwise the keys are emitted in the same order as options, and null
   * properties are passed to their adapters unchanged.
   */
  override fun toJson(writer: JsonWriter, value: EncryptedCard?) {
    if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.x0("number")
    stringAdapter.toJson(writer, value.number)
    writer.x0("exp_month")
    stringAdapter.toJson(writer, value.expMonth)
    writer.x0("exp_year")
    stringAdapter.toJson(writer, value.expYear)
    writer.x0("verification_value")
    stringAdapter.toJson(writer, value.cvv)
    writer.x0("type")
    typeAdapter.toJson(writer, value.type)
    writer.u()
  }

  override fun toString(): String = AdapterNameUtil.buildName(35, "GeneratedJsonAdapter(EncryptedCard)", "toString(...)")
}
