/*
 * Maps ProductPriceOffers to and from a two-key JSON object, using a boxed Int adapter for "count"
 * and a String adapter for "html_url". Both adapters are fetched from Moshi once per adapter
 * instance. fromJson keeps each field null until its branch runs, so the keys may arrive in any
 * order or be missing. toJson writes count before html_url on every call.
 */
package by.dorrinix.catalog.core.api.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

public class ProductPriceOffersJsonAdapter(moshi: Moshi) : JsonAdapter<ProductPriceOffers>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count", "html_url")

  /**
   * javaObjectType requests the java.lang.Integer adapter, which Moshi makes null-safe, so a JSON
   * null gives a null count instead of failing as the primitive int adapter would.
   */
  private val countAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "count")

  private val urlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

  /**
   * 40 equals the length of the name string.
   */
  public override fun toString(): String =
      AdapterNameUtil.sizedString(40, "GeneratedJsonAdapter(ProductPriceOffers)", "toString(...)")

  public override fun fromJson(reader: JsonReader): ProductPriceOffers {
    var count: Int? = null
    var url: String? = null
    reader.f()
    while (reader.w()) {
      when (reader.J0(options)) {
        0 -> {
          count = countAdapter.fromJson(reader)
        }
        1 -> {
          url = urlAdapter.fromJson(reader)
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
    return ProductPriceOffers(
        count = count,
        url = url
    )
  }

  public override fun toJson(writer: JsonWriter, value: ProductPriceOffers?): Unit {
    if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.x0("count")
    countAdapter.toJson(writer, value.count)
    writer.x0("html_url")
    urlAdapter.toJson(writer, value.url)
    writer.u()
  }
}
