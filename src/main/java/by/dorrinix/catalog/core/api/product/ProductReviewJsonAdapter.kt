/*
 * Converts between JSON objects and ProductReview for Moshi, mapping keys such as created_at,
 * rating and original_product onto time, ratingFull and originalProduct. The constructor fetches
 * one sub-adapter per value type from the given Moshi. fromJson matches each key through options
 * and hands its value to the right sub-adapter. toJson reads the review's componentN accessors and
 * writes the same ten keys. The sub-adapters are set once and are the only state kept.
 */
package by.dorrinix.catalog.core.api.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date

public class ProductReviewJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductReview>() {
  /**
   * Key order here fixes the indices selectName returns, so 0 is id and 9 is original_product;
   * inserting a key shifts every branch of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "author", "created_at", "rating",
      "summary", "text", "images", "pros", "cons", "original_product")

  /**
   * The third argument only names the field in Moshi's error messages; the JSON key itself comes
   * from options.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "id")

  private val authorAdapter: JsonAdapter<ProductReviewAuthor?> =
      moshi.adapter<ProductReviewAuthor?>(ProductReviewAuthor::class.java, emptySet(), "author")

  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java, emptySet(),
      "time")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "ratingFull")

  /**
   * One String adapter serves summary, text, pros and cons, since all four are nullable strings.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "summary")

  private val listOfProductReviewImageAdapter: JsonAdapter<List<ProductReviewImage>?> =
      moshi.adapter<List<ProductReviewImage>?>(Types.newParameterizedType(List::class.java, ProductReviewImage::class.java),
      emptySet(), "images")

  private val nullableProductReviewOriginalProductAdapter:
      JsonAdapter<ProductReviewOriginalProduct?> =
      moshi.adapter<ProductReviewOriginalProduct?>(ProductReviewOriginalProduct::class.java,
      emptySet(), "originalProduct")

  /**
   * Keys absent from the object leave their field null, and a repeated key keeps its last value.
   * The values reach the ProductReview constructor by position, so their order must match its
   * parameters.
   */
  public override fun fromJson(reader: JsonReader): ProductReview {
    var id: Long? = null
    var author: ProductReviewAuthor? = null
    var time: Date? = null
    var ratingFull: Int? = null
    var summary: String? = null
    var text: String? = null
    var images: List<ProductReviewImage>? = null
    var pros: String? = null
    var cons: String? = null
    var originalProduct: ProductReviewOriginalProduct? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader)

        1 -> author = authorAdapter.fromJson(reader)

        2 -> time = dateAdapter.fromJson(reader)

        3 -> ratingFull = integerAdapter.fromJson(reader)

        4 -> summary = stringAdapter.fromJson(reader)

        5 -> text = stringAdapter.fromJson(reader)

        6 -> images = listOfProductReviewImageAdapter.fromJson(reader)

        7 -> pros = stringAdapter.fromJson(reader)

        8 -> cons = stringAdapter.fromJson(reader)

        9 -> originalProduct = nullableProductReviewOriginalProductAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader on the next key; otherwise the loop would
          // read that value as a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductReview(
        id,
        author,
        time,
        ratingFull,
        summary,
        text,
        images,
        pros,
        cons,
        originalProduct
    )
  }

  /**
   * Every one of the ten keys is written in a fixed order, and null fields are emitted or dropped
   * according to the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: ProductReview?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.component1())
    writer.name("author")
    authorAdapter.toJson(writer, value_.component2())
    writer.name("created_at")
    dateAdapter.toJson(writer, value_.component3())
    writer.name("rating")
    integerAdapter.toJson(writer, value_.component4())
    writer.name("summary")
    stringAdapter.toJson(writer, value_.component5())
    writer.name("text")
    stringAdapter.toJson(writer, value_.component6())
    writer.name("images")
    listOfProductReviewImageAdapter.toJson(writer, value_.component7())
    writer.name("pros")
    stringAdapter.toJson(writer, value_.component8())
    writer.name("cons")
    stringAdapter.toJson(writer, value_.component9())
    writer.name("original_product")
    nullableProductReviewOriginalProductAdapter.toJson(writer, value_.component10())
    writer.endObject()
  }

  /**
   * 35 is the exact length of the result: 21 + 13 + 1 characters.
   */
  public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ProductReview").append(')')
      }
}
