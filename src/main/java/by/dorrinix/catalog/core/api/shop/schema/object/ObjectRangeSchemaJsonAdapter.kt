/*
 * Converts ObjectRangeSchema to and from JSON by hand, passing each field's value to an adapter
 * obtained once from the Moshi given to the constructor. fromJson collects values in locals by
 * option index and builds the schema after the object closes. toJson writes the three keys in a
 * fixed order.
 */
package by.dorrinix.catalog.core.api.shop.schema.`object`

import by.dorrinix.catalog.core.api.shop.schema.Currency
import by.dorrinix.catalog.core.api.shop.schema.integer.RangeSchema
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

class ObjectRangeSchemaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Any>() {
  /**
   * The indices 0, 1 and 2 that selectName returns follow this order and must stay aligned with
   * the when branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("currency", "from", "to")

  private val currencyAdapter: JsonAdapter<Currency?> = moshi.adapter(Currency::class.java,
      emptySet(), "currency")

  // Shared by both "from" and "to"
  private val rangeSchemaAdapter: JsonAdapter<RangeSchema?> =
      moshi.adapter(RangeSchema::class.java, emptySet(), "from")

  override fun toString(): String = AdapterNameUtil.build(39,
      "GeneratedJsonAdapter(ObjectRangeSchema)", "toString(...)")

  override fun fromJson(reader: JsonReader): Any {
    reader.beginObject()
    var currency: Currency? = null
    var rangeFrom: RangeSchema? = null
    var rangeTo: RangeSchema? = null
    while (reader.hasNext()) {
      // A key missing from the input leaves its local null, and a repeated key overwrites the
      // earlier value, so the last one wins.
      when (reader.selectName(options)) {
        0 -> currency = currencyAdapter.fromJson(reader)
        1 -> rangeFrom = rangeSchemaAdapter.fromJson(reader)
        2 -> rangeTo = rangeSchemaAdapter.fromJson(reader)
        -1 -> {
          // Unknown names return -1 and are skipped together with their value, so extra fields in
          // the input do not stop parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ObjectRangeSchema(
        currency = currency,
        rangeFrom = rangeFrom,
        rangeTo = rangeTo
    )
  }

  override fun toJson(writer: JsonWriter, value: Any?) {
    // A null value throws instead of writing JSON null, and a value of any other type fails this
    // cast.
    val schema = value as ObjectRangeSchema?
    if (schema === null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currency")
    currencyAdapter.toJson(writer, schema.currency)
    writer.name("from")
    rangeSchemaAdapter.toJson(writer, schema.rangeFrom)
    writer.name("to")
    rangeSchemaAdapter.toJson(writer, schema.rangeTo)
    writer.endObject()
  }
}
