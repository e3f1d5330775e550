/*
 * Converts PaymentMethodSchema to and from a JSON object with summary and sections. fromJson reads
 * whichever of the two keys are present and skips the rest, leaving absent fields null. toJson
 * writes both names every time and hands null values on to the field adapters. Reading sections
 * pulls in each PaymentMethodSchemaSection through the adapter Moshi resolves for that element
 * type.
 */
package by.dorrinix.catalog.core.api.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import util.AdapterNameUtil

public class PaymentMethodSchemaJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentMethodSchema>() {
  /**
   * Index 0 is summary and 1 is sections; the when in fromJson depends on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("summary", "sections")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "summary")

  private val sectionsAdapter: JsonAdapter<List<PaymentMethodSchemaSection>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PaymentMethodSchemaSection::class.java), emptySet(), "sections")

  override fun fromJson(reader: JsonReader): PaymentMethodSchema {
    var summary: String? = null
    var sections: List<PaymentMethodSchemaSection>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> summary = stringAdapter.fromJson(reader)
        1 -> sections = sectionsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaymentMethodSchema(
        summary = summary,
        sections = sections
    )
  }

  override fun toJson(writer: JsonWriter, value: PaymentMethodSchema?) {
    // A JSON null given to fromJson fails at beginObject, and a null value fails here, so any
    // nullable use of this adapter needs the nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("summary")
    stringAdapter.toJson(writer, value.summary)
    writer.name("sections")
    sectionsAdapter.toJson(writer, value.sections)
    writer.endObject()
  }

  public override fun toString(): String =
      AdapterNameUtil.build(41, "GeneratedJsonAdapter(PaymentMethodSchema)", "toString(...)")
}
