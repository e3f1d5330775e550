/*
 * Converts ProductParameterGroup to and from JSON, reusing one String adapter for id, name and
 * description and a separate list adapter for parameters. Reading stores each value in a local
 * variable chosen by the index of its name in options, then builds the group after the loop, so
 * missing names stay null. Writing always emits all four names in the same order.
 */
package by.dorrinix.catalog.core.api.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.vk.api.sdk.okhttp.b_2

public class ProductParameterGroupJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductParameterGroup>() {
  /**
   * This order must match the when branches in fromJson: 0 is id, 1 is name, 2 is description and
   * 3 is parameters.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
      "parameters")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val parametersAdapter: JsonAdapter<List<ProductParameter>?> =
      moshi.adapter(b_2.l1(List::class.java, ProductParameter::class.java), emptySet(), "parameters")

  override fun fromJson(reader: JsonReader): ProductParameterGroup {
    reader.f()

    var id: String? = null
    var name: String? = null
    var description: String? = null
    var parameters: List<ProductParameter>? = null

    while (reader.w()) {
      when (reader.J0(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        2 -> description = stringAdapter.fromJson(reader)
        // A null or missing parameters value leaves the field null, because this class declares no
        // empty-list default.
        3 -> parameters = parametersAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.L0()
          reader.M0()
        }
      }
    }

    reader.p()

    return ProductParameterGroup(
        id = id,
        name = name,
        description = description,
        parameters = parameters
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProductParameterGroup?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.f()
    writer.x0("id")
    stringAdapter.toJson(writer, value_.id)
    writer.x0("name")
    stringAdapter.toJson(writer, value_.name)
    writer.x0("description")
    stringAdapter.toJson(writer, value_.description)
    writer.x0("parameters")
    parametersAdapter.toJson(writer, value_.parameters)
    writer.u()
  }

  /**
   * 43 = 21 + 21 + 1 characters of GeneratedJsonAdapter(ProductParameterGroup).
   */
  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("ProductParameterGroup").append(')')
  }
}
