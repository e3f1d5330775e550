/*
 * Converts PaymentMethodSchemaSection to and from a JSON object with title, notice and periods.
 * Both string fields go through the single titleAdapter, and periods go through a list adapter for
 * PaymentMethodSectionPeriod. Unknown keys are skipped, and absent ones leave the field null.
 * toJson always writes all three names in a fixed order.
 */
package by.dorrinix.catalog.core.api.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import util.AdapterNameUtil

public class PaymentMethodSchemaSectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<PaymentMethodSchemaSection>() {
  /**
   * Positions here are the when branch numbers: 0 for title, 1 for notice and 2 for periods.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "notice", "periods")

  /**
   * Despite its name, this adapter also reads and writes notice, so any change to it affects both
   * string fields.
   */
  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  private val periodsAdapter: JsonAdapter<List<PaymentMethodSectionPeriod>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PaymentMethodSectionPeriod::class.java), emptySet(), "periods")

  override fun fromJson(reader: JsonReader): PaymentMethodSchemaSection {
    var title: String? = null
    var notice: String? = null
    var periods: List<PaymentMethodSectionPeriod>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = titleAdapter.fromJson(reader)
        1 -> notice = titleAdapter.fromJson(reader)
        2 -> periods = periodsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Once hasNext returns false, endObject consumes the closing brace; leaving it out would keep
    // the caller's reader inside this object.
    reader.endObject()
    return PaymentMethodSchemaSection(
        title = title,
        notice = notice,
        periods = periods
    )
  }

  override fun toJson(writer: JsonWriter, value: PaymentMethodSchemaSection?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("notice")
    titleAdapter.toJson(writer, value.notice)
    writer.name("periods")
    periodsAdapter.toJson(writer, value.periods)
    writer.endObject()
  }

  public override fun toString(): String =
      AdapterNameUtil.build(48, "GeneratedJsonAdapter(PaymentMethodSchemaSection)", "toString(...)")
}
