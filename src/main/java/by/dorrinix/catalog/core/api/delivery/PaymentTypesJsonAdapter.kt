/*
 * Converts PaymentTypes to and from a JSON object of seven optional boolean keys, all handled by
 * one Boolean adapter from the supplied Moshi. Reading dispatches on the index that selectName
 * returns for each key; writing names all seven keys in the order of the option table.
 */
package by.dorrinix.catalog.core.api.delivery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PaymentTypesJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentTypes>() {

  /**
   * Index positions matter: by_parts sits at position 5, so when selectName returns 5 the value is
   * stored into credit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("online", "terminal", "cash", "cashless",
      "raldavia", "by_parts", "for_national_goods")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "online")

  override fun fromJson(reader: JsonReader): PaymentTypes {
    reader.beginObject()
    var online: Boolean? = null
    var terminal: Boolean? = null
    var cash: Boolean? = null
    var cashless: Boolean? = null
    var raldavia: Boolean? = null
    var credit: Boolean? = null
    var forNationalGoods: Boolean? = null
    // Keys may arrive in any order. Absent keys leave their flag null, a repeated key keeps its
    // last value, and a non-boolean value makes the adapter throw JsonDataException.
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> online = booleanAdapter.fromJson(reader)
        1 -> terminal = booleanAdapter.fromJson(reader)
        2 -> cash = booleanAdapter.fromJson(reader)
        3 -> cashless = booleanAdapter.fromJson(reader)
        4 -> raldavia = booleanAdapter.fromJson(reader)
        5 -> credit = booleanAdapter.fromJson(reader)
        6 -> forNationalGoods = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaymentTypes(online, terminal, cash, cashless, raldavia, credit, forNationalGoods)
  }

  override fun toJson(writer: JsonWriter, value: PaymentTypes?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("online")
    booleanAdapter.toJson(writer, value.online)

    writer.name("terminal")
    booleanAdapter.toJson(writer, value.terminal)

    writer.name("cash")
    booleanAdapter.toJson(writer, value.cash)

    writer.name("cashless")
    booleanAdapter.toJson(writer, value.cashless)

    writer.name("raldavia")
    booleanAdapter.toJson(writer, value.raldavia)

    // The JSON name differs from the property: credit is written under by_parts, which matches the
    // read side.
    writer.name("by_parts")
    booleanAdapter.toJson(writer, value.credit)

    writer.name("for_national_goods")
    booleanAdapter.toJson(writer, value.forNationalGoods)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"PaymentTypes"})"
}
