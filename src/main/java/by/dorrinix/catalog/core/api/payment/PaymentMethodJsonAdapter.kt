/*
 * Converts PaymentMethod to and from a JSON object with six keys. Four adapters serve the six
 * fields: one string adapter covers type and title, and one string-list adapter covers terms and
 * constraints. The boolean and schema fields each have their own adapter. fromJson fills only the
 * keys present and skips others, while toJson writes all six names in the same order as the
 * options list.
 */
package by.dorrinix.catalog.core.api.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import util.AdapterNameUtil

public class PaymentMethodJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentMethod>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("type", "title", "available", "terms", "constraints",
      "schema")

  /**
   * Shared by type and title for both reading and writing.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "available")

  private val stringListAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "terms")

  private val schemaAdapter: JsonAdapter<PaymentMethodSchema?> =
      moshi.adapter(PaymentMethodSchema::class.java, emptySet(), "schema")

  override fun fromJson(reader: JsonReader): PaymentMethod {
    var type: String? = null
    var title: String? = null
    var available: Boolean? = null
    var terms: List<String>? = null
    var constraints: List<String>? = null
    var schema: PaymentMethodSchema? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Branch numbers follow the options order, from 0 for type through 5 for schema.
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
        2 -> available = booleanAdapter.fromJson(reader)
        3 -> terms = stringListAdapter.fromJson(reader)
        4 -> constraints = stringListAdapter.fromJson(reader)
        5 -> schema = schemaAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaymentMethod(
        type = type,
        title = title,
        available = available,
        terms = terms,
        constraints = constraints,
        schema = schema
    )
  }

  override fun toJson(writer: JsonWriter, value: PaymentMethod?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("available")
    booleanAdapter.toJson(writer, value.available)
    writer.name("terms")
    stringListAdapter.toJson(writer, value.terms)
    writer.name("constraints")
    stringListAdapter.toJson(writer, value.constraints)
    writer.name("schema")
    schemaAdapter.toJson(writer, value.schema)
    writer.endObject()
  }

  public override fun toString(): String =
      AdapterNameUtil.build(35, "GeneratedJsonAdapter(PaymentMethod)", "toString(...)")
}
