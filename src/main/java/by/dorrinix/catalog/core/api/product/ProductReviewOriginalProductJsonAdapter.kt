/*
 * Reads and writes ProductReviewOriginalProduct as a JSON object with the keys product_id,
 * product_url and full_name for Moshi. fromJson matches each key against options and passes the
 * value to a String or Uri adapter fetched from Moshi at construction. toJson writes the three
 * keys back in the same order.
 */
package by.dorrinix.catalog.core.api.product

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ProductReviewOriginalProductJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductReviewOriginalProduct>() {
  private val options: JsonReader.Options = JsonReader.Options.of("product_id", "product_url", "full_name")

  /**
   * Shared by id and name, both nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "id")

  /**
   * Moshi has no built-in adapter for android.net.Uri, so this lookup relies on one registered on
   * the given Moshi instance.
   */
  private val nullableUriAdapter: JsonAdapter<Uri?> = moshi.adapter<Uri?>(Uri::class.java,
      emptySet(), "url")

  /**
   * Missing keys yield null fields; unknown keys are skipped along with their values.
   */
  public override fun fromJson(reader: JsonReader): ProductReviewOriginalProduct {
    var id: String? = null
    var url: Uri? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)

        1 -> url = nullableUriAdapter.fromJson(reader)

        2 -> name = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductReviewOriginalProduct(
        id = id,
        url = url,
        name = name
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProductReviewOriginalProduct?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product_id")
    nullableStringAdapter.toJson(writer, value_.component1())
    writer.name("product_url")
    nullableUriAdapter.toJson(writer, value_.component2())
    writer.name("full_name")
    nullableStringAdapter.toJson(writer, value_.component3())
    writer.endObject()
  }

  /**
   * 50 is the exact length of the result: 21 + 28 + 1 characters.
   */
  public override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ProductReviewOriginalProduct")
            .append(')')
      }
}
