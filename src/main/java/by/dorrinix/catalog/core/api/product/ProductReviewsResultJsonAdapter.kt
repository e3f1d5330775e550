/*
 * Reads and writes ProductReviewsResult for Moshi using the keys reviews and total. fromJson
 * decodes the reviews array through a List<ProductReview> adapter obtained from Moshi, so each
 * element goes to whatever adapter Moshi resolves for ProductReview. toJson writes both keys back
 * in the same order.
 */
package by.dorrinix.catalog.core.api.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ProductReviewsResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductReviewsResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reviews", "total")

  /**
   * Built with Types.newParameterizedType so that Moshi sees the element type, which a raw List
   * class would lose to erasure.
   */
  private val nullableListOfProductReviewAdapter: JsonAdapter<List<ProductReview>?> =
      moshi.adapter<List<ProductReview>?>(Types.newParameterizedType(List::class.java,
      ProductReview::class.java), emptySet(), "reviews")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "total")

  /**
   * Either key may be absent, which leaves that field null; unknown keys are skipped.
   */
  public override fun fromJson(reader: JsonReader): ProductReviewsResult {
    var reviews: List<ProductReview>? = null
    var total: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> reviews = nullableListOfProductReviewAdapter.fromJson(reader)

        1 -> total = nullableIntAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductReviewsResult(
        reviews = reviews,
        total = total
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProductReviewsResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reviews")
    nullableListOfProductReviewAdapter.toJson(writer, value_.component1())
    writer.name("total")
    nullableIntAdapter.toJson(writer, value_.component2())
    writer.endObject()
  }

  /**
   * 42 = 21 + 20 + 1 characters.
   */
  public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ProductReviewsResult").append(')')
      }
}
