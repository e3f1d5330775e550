/*
 * Converts ProductManufacturer to and from JSON, using the four names key, name, legal_name and
 * legal_address and one shared String adapter for all of them. fromJson fills local variables in
 * whatever order the names arrive and builds the object only after the loop. Any field whose name
 * never appears stays null. toJson writes the four names in a fixed order.
 */
package by.dorrinix.catalog.core.api.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ProductManufacturerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductManufacturer>() {
  /**
   * Each name's position here is the index the when in fromJson matches on. Reordering this list
   * without also reordering the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "name", "legal_name",
      "legal_address")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "key")

  override fun fromJson(reader: JsonReader): ProductManufacturer {
    reader.f()

    var key: String? = null
    var name: String? = null
    var legalName: String? = null
    var legalAddress: String? = null

    while (reader.w()) {
      when (reader.J0(options)) {
        0 -> key = stringAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        2 -> legalName = stringAdapter.fromJson(reader)
        3 -> legalAddress = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.L0()
          reader.M0()
        }
      }
    }

    reader.p()

    return ProductManufacturer(
        key = key,
        name = name,
        legalName = legalName,
        legalAddress = legalAddress
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProductManufacturer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.f()
    writer.x0("key")
    stringAdapter.toJson(writer, value_.key)
    writer.x0("name")
    stringAdapter.toJson(writer, value_.name)
    writer.x0("legal_name")
    stringAdapter.toJson(writer, value_.legalName)
    writer.x0("legal_address")
    stringAdapter.toJson(writer, value_.legalAddress)
    writer.u()
  }

  /**
   * 41 is the exact length of GeneratedJsonAdapter(ProductManufacturer): 21 + 19 + 1 characters.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("ProductManufacturer").append(')')
  }
}
