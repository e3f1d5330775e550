/*
 * Converts PaymentGroup to and from a JSON object with name, title and methods, using one adapter
 * per field from Moshi. The methods adapter is built for List<PaymentMethod>, so reading a group
 * also reads every nested method through the adapter Moshi supplies for PaymentMethod. Unknown
 * keys are skipped, and missing ones leave the field null.
 */
package by.dorrinix.catalog.core.api.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import by.dorrinix.catalog.core.backend.entity.payment.PaymentGroup.Keys
import util.AdapterNameUtil

public class PaymentGroupJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentGroup>() {
  /**
   * Order matters: 0 is name, 1 is title and 2 is methods, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "title", "methods")

  private val nameAdapter: JsonAdapter<Keys?> =
      moshi.adapter(Keys::class.java, emptySet(), "name")

  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val methodsAdapter: JsonAdapter<List<PaymentMethod>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PaymentMethod::class.java), emptySet(), "methods")

  override fun fromJson(reader: JsonReader): PaymentGroup {
    var name: Keys? = null
    var title: String? = null
    var methods: List<PaymentMethod>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = nameAdapter.fromJson(reader)
        1 -> title = titleAdapter.fromJson(reader)
        2 -> methods = methodsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaymentGroup(
        name = name,
        title = title,
        methods = methods
    )
  }

  override fun toJson(writer: JsonWriter, value: PaymentGroup?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("methods")
    methodsAdapter.toJson(writer, value.methods)
    writer.endObject()
  }

  public override fun toString(): String =
      AdapterNameUtil.build(34, "GeneratedJsonAdapter(PaymentGroup)", "toString(...)")
}
