/*
 * Reads and writes ProductParameterTextContent as a JSON object keyed by "value", passing the
 * string itself to the String adapter that Moshi supplies. Parsing leaves text null unless the
 * "value" branch runs, and a repeated key keeps its last value.
 */
package by.dorrinix.catalog.core.api.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

public class ProductParameterTextContentJsonAdapter(moshi: Moshi) : JsonAdapter<ProductParameterTextContent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val textAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")

  /**
   * 49 equals the length of the name string.
   */
  public override fun toString(): String =
      AdapterNameUtil.sizedString(49, "GeneratedJsonAdapter(ProductParameterTextContent)", "toString(...)")

  public override fun fromJson(reader: JsonReader): ProductParameterTextContent {
    var text: String? = null
    reader.f()
    while (reader.w()) {
      when (reader.J0(options)) {
        0 -> {
          text = textAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown key: skip it and its value
          reader.L0()
          reader.M0()
        }
        else -> {
        }
      }
    }
    reader.p()
    return ProductParameterTextContent(
        text = text
    )
  }

  /**
   * The output always contains the "value" key, and a null value argument is refused with
   * NullPointerException.
   */
  public override fun toJson(writer: JsonWriter, value: ProductParameterTextContent?): Unit {
    if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.x0("value")
    textAdapter.toJson(writer, value.text)
    writer.u()
  }
}
