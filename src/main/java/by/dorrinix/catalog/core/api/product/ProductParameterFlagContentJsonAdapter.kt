/*
 * Reads and writes ProductParameterFlagContent as a JSON object with the single name value, mapped
 * to flag. Any other name takes the -1 branch, and a missing value leaves flag null.
 */
package by.dorrinix.catalog.core.api.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ProductParameterFlagContentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductParameterFlagContent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  /**
   * Requests the boxed java.lang.Boolean type so that the adapter matches the nullable Boolean?
   * field.
   */
  private val flagAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "flag")

  override fun fromJson(reader: JsonReader): ProductParameterFlagContent {
    reader.f()

    var flag: Boolean? = null

    while (reader.w()) {
      when (reader.J0(options)) {
        0 -> flag = flagAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.L0()
          reader.M0()
        }
      }
    }

    reader.p()

    return ProductParameterFlagContent(
        flag = flag
    )
  }

  /**
   * Only the object itself must be non-null; a null flag is still handed to flagAdapter.
   */
  override fun toJson(writer: JsonWriter, value_: ProductParameterFlagContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.f()
    writer.x0("value")
    flagAdapter.toJson(writer, value_.flag)
    writer.u()
  }

  /**
   * 49 is the length of GeneratedJsonAdapter(ProductParameterFlagContent): 21 + 27 + 1 characters.
   */
  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("ProductParameterFlagContent").append(')')
  }
}
