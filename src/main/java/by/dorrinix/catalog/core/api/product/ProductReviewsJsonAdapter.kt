/*
 * Reads and writes ProductReviews for Moshi, mapping rating, count, html_url and url. fromJson
 * records in a bit mask whether the count key appeared. If it did, the ordinary constructor is
 * called. If not, the Kotlin default-arguments constructor is used, found by reflection and
 * cached, so count takes its declared default of 0.
 */
package by.dorrinix.catalog.core.api.product

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class ProductReviewsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductReviews>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rating", "count", "html_url", "url")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "ratingInt")

  private val nullableUriAdapter: JsonAdapter<Uri?> = moshi.adapter<Uri?>(Uri::class.java,
      emptySet(), "htmlUrl")

  /**
   * Volatile so that a constructor cached by one thread is seen by the others; under a race the
   * lookup simply runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<ProductReviews>? = null

  public override fun fromJson(reader: JsonReader): ProductReviews {
    var ratingInt: Int? = null
    var count: Int? = null
    var htmlUrl: Uri? = null
    var url: Uri? = null
    // Each set bit marks a parameter still to be defaulted. Starting at -1 sets all of them, and
    // only bit 1, for count, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ratingInt = nullableIntAdapter.fromJson(reader)

        1 -> {
          // The bit is cleared when the key is present, even with a null value: {"count":null}
          // yields count = null, not 0.
          count = nullableIntAdapter.fromJson(reader)
          // $mask is inverted
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> htmlUrl = nullableUriAdapter.fromJson(reader)

        3 -> url = nullableUriAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"rating":4} leaves mask0 at -1, so the else branch runs and the synthetic
    // constructor fills in count with 0.
    return if (mask0 == 0xfffffffd.toInt()) {
      ProductReviews(
          ratingInt = ratingInt,
          count = count,
          htmlUrl = htmlUrl,
          url = url
      )
    } else {
      // Defaults are filled in by the synthetic constructor, which is looked up once and cached.
      val localConstructor: Constructor<ProductReviews> = this.constructorRef
          ?: ProductReviews::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaObjectType, Uri::class.java, Uri::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // The trailing null fills the DefaultConstructorMarker parameter.
      localConstructor.newInstance(ratingInt, count, htmlUrl, url, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ProductReviews?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rating")
    nullableIntAdapter.toJson(writer, value_.component1())
    writer.name("count")
    nullableIntAdapter.toJson(writer, value_.component2())
    writer.name("html_url")
    nullableUriAdapter.toJson(writer, value_.component3())
    writer.name("url")
    nullableUriAdapter.toJson(writer, value_.component4())
    writer.endObject()
  }

  /**
   * 36 = 21 + 14 + 1 characters.
   */
  public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ProductReviews").append(')')
      }
}
