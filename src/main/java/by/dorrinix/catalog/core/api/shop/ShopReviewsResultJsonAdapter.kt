/*
 * Reads and writes ShopReviewsResult as a JSON object with the keys reviews, total and page.
 * fromJson records in a bit mask whether page appeared. If it did, the ordinary constructor is
 * called; otherwise the class's synthetic default constructor is found by reflection, so that the
 * Page.empty() default applies. That constructor is cached in a field that later calls reuse.
 */
package by.dorrinix.catalog.core.api.shop

import by.dorrinix.catalog.core.backend.Page
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class ShopReviewsResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShopReviewsResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reviews", "total", "page")

    /**
     * MutableList::class.java is java.util.List, so the delegate adapter is asked for
     * List<ShopReview>.
     */
    private val reviewsType: Type = Types.newParameterizedType(
        MutableList::class.java,
        ShopReview::class.java
    )

    private val reviewsAdapter: JsonAdapter<List<ShopReview>?> =
        moshi.adapter(reviewsType, emptySet(), "reviews")

    private val reviewsCountAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "reviewsCount")

    private val pageAdapter: JsonAdapter<Page?> =
        moshi.adapter(Page::class.java, emptySet(), "page")


    /**
     * Filled on the first fromJson call whose input has no page key. Two threads that reach it
     * together each look the constructor up and store an equal one.
     */
    @Volatile
    private var constructorCache: Constructor<ShopReviewsResult>? = null
    override fun toString(): String = "GeneratedJsonAdapter(ShopReviewsResult)"

    override fun fromJson(reader: JsonReader): ShopReviewsResult {
        reader.beginObject()
        var reviews: List<ShopReview>? = null
        var reviewsCount: Int? = null
        var page: Page? = null
        // All bits start set. Bit 2 (value 4) stands for the page parameter, and a set bit tells
        // the synthetic constructor to use that parameter's default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> reviews = reviewsAdapter.fromJson(reader)
                1 -> reviewsCount = reviewsCountAdapter.fromJson(reader)
                2 -> {
                    page = pageAdapter.fromJson(reader)
                    // -1 and -5 gives -5, which clears only bit 2. An explicit JSON null also
                    // clears it, so page ends up null rather than Page.empty().
                    mask0 = mask0 and -5
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -5) {
            return ShopReviewsResult(
                reviews,
                reviewsCount,
                page
            )
        } else {
            // "page" was absent: the synthetic constructor applies its default value
            val constructorCache: Constructor<ShopReviewsResult> = this.constructorCache ?: ShopReviewsResult::class.java
                .getDeclaredConstructor(
                    MutableList::class.java,
                    Int::class.javaObjectType,
                    Page::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                this.constructorCache = it
            }

            // The extra arguments are the mask and a null marker. The bits for reviews and
            // reviewsCount stay set, but those parameters have no default, so the values passed in
            // are kept.
            return constructorCache.newInstance(
                reviews,
                reviewsCount,
                page,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ShopReviewsResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reviews")
        reviewsAdapter.toJson(writer, value_.reviews)
        writer.name("total")
        reviewsCountAdapter.toJson(writer, value_.reviewsCount)
        writer.name("page")
        pageAdapter.toJson(writer, value_.page)
        writer.endObject()
    }
}
