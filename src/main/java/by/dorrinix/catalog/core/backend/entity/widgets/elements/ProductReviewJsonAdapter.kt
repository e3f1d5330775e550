/*
 * Writes ProductReview's rating and count in that order and reads them in any order. Both fields
 * use nullable adapters, so a JSON null or a missing key yields null rather than an error, and
 * unknown keys are skipped.
 */
package by.dorrinix.catalog.core.backend.entity.widgets.elements

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

public class ProductReviewJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductReview>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rating", "count")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "rating")

  /**
   * The boxed Integer type lets the adapter return null, while a non-integer number such as 2.5 is
   * rejected by Moshi's Int adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")


  override fun toJson(writer: JsonWriter, value: ProductReview?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rating")
    this.nullableStringAdapter.toJson(writer, value.rating)
    writer.name("count")
    this.nullableIntAdapter.toJson(writer, value.count)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ProductReview {
    reader.beginObject()

    var rating: String? = null
    var count: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> rating = this.nullableStringAdapter.fromJson(reader)
        1 -> count = this.nullableIntAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductReview(rating, count)
  }

  /**
   * 35 is the length of the literal that follows.
   */
  override fun toString(): String =
      AdapterNameUtil.buildString(35, "GeneratedJsonAdapter(ProductReview)", "toString(...)")
}
