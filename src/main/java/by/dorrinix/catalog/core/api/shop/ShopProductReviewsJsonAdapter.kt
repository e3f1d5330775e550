/*
 * Converts the review summary to and from JSON while keeping the Kotlin default for count.
 * fromJson collects the four values and a bitmask showing whether "count" was present. It then
 * calls either the plain constructor or the compiler-generated defaults constructor, which it
 * finds by reflection and caches. toJson always writes all four keys.
 */
package by.dorrinix.catalog.core.api.shop

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ShopProductReviewsJsonAdapter(moshi: Moshi) : JsonAdapter<ShopProductReviews>() {
    @Volatile
    private var constructorRef: Constructor<ShopProductReviews>? = null

    /**
     * Name order fixes the indices 0 to 3 used in fromJson's when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rating", "count", "html_url", "url")

    private val ratingAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "rating")

    private val countAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "count")

    /**
     * Both "html_url" and "url" use this adapter, because both fields are Uri.
     */
    private val htmlUrlAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java, emptySet(), "htmlUrl")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ShopProductReviews").append(')')
    }

    override fun fromJson(reader: JsonReader): ShopProductReviews {
        // Bit 1 stays set while "count" is absent, so its default value is used
        var mask0 = -1
        var rating: Float? = null
        var count: Int? = null
        var htmlUrl: Uri? = null
        var url: Uri? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> rating = ratingAdapter.fromJson(reader)
                // Receiving the key clears bit 1: -1 is ...11111 and -3 is ...11101. The defaults
                // constructor then keeps the read value, even when "count" was an explicit JSON
                // null.
                1 -> {
                    count = countAdapter.fromJson(reader)
                    mask0 = -3
                }
                2 -> htmlUrl = htmlUrlAdapter.fromJson(reader)
                // A missing "url" or "html_url" stays null, because those parameters have no
                // default.
                3 -> url = htmlUrlAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Count is the only parameter with a default, so -3 means every argument is known and the
        // ordinary constructor is enough.
        if (mask0 == -3) {
            return ShopProductReviews(rating = rating, count = count, htmlUrl = htmlUrl, url = url)
        } else {
            // Synthetic defaults constructor fills in the missing "count"
            val localConstructor: Constructor<ShopProductReviews> = this.constructorRef
                ?: ShopProductReviews::class.java.getDeclaredConstructor(
                    Float::class.javaObjectType,
                    Int::class.javaObjectType,
                    Uri::class.java,
                    Uri::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments are the four values, the mask, and null for the marker slot. With mask -1
            // the passed null count is replaced by the default 0: {"rating":4.5} gives count 0,
            // but {"count":null} gives null.
            return localConstructor.newInstance(rating, count, htmlUrl, url, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ShopProductReviews?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rating")
        ratingAdapter.toJson(writer, value.rating)
        writer.name("count")
        // Writing stays symmetric: each key is emitted even when its value is null, so a default
        // count of 0 comes out as "count":0.
        countAdapter.toJson(writer, value.count)
        writer.name("html_url")
        htmlUrlAdapter.toJson(writer, value.htmlUrl)
        writer.name("url")
        htmlUrlAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
