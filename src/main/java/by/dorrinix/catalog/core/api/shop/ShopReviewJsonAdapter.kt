/*
 * Converts ShopReview to and from a JSON object with nine keys, using one adapter per value type
 * obtained from Moshi at construction. fromJson reads the keys in any order into locals, skips
 * unknown keys and builds the review after endObject. toJson writes the same keys in the order of
 * the options list. The three string values share one adapter, and the object under "shop" is
 * parsed as a ShopReviewComment.
 */
package by.dorrinix.catalog.core.api.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class ShopReviewJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShopReview>() {
    /**
     * The index of each name is its position here: "shop" is 7 and fills comment, while
     * "created_at_relative", "summary" and "text" at 3, 5 and 6 all go through the string adapter.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "author",
            "created_at",
            "created_at_relative",
            "rating",
            "summary",
            "text",
            "shop",
            "order_is_prime",
        )

    private val idAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(), "id",
    )

    private val authorAdapter: JsonAdapter<ShopReviewAuthor?> = moshi.adapter(
        ShopReviewAuthor::class.java,
        emptySet(), "author",
    )

    /**
     * Moshi has no built-in adapter for Date, so the Moshi passed in must have one registered, or
     * this lookup fails while the adapter is being constructed.
     */
    private val timeAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java,
        emptySet(), "time",
    )

    // Shared by all String properties
    private val createdAtRelativeAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "createdAtRelative",
    )

    private val fullRatingAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "fullRating",
    )

    private val commentAdapter: JsonAdapter<ShopReviewComment?> = moshi.adapter(
        ShopReviewComment::class.java,
        emptySet(), "comment",
    )

    /**
     * The boxed Boolean keeps a JSON null or a missing key distinct from false.
     */
    private val orderIsPrimeAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "orderIsPrime",
    )

    override fun fromJson(reader: JsonReader): ShopReview {
        var id: Long? = null
        // Holds the parsed author object, which is passed as author when the review is built.
        var authorName: ShopReviewAuthor? = null
        var reviewTime: Date? = null
        var relativeTime: String? = null
        var reviewFullRating: Int? = null
        var summary: String? = null
        var reviewContent: String? = null
        var comment: ShopReviewComment? = null
        var orderIsPrime: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input keeps its last value, since each branch overwrites its
            // local.
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                }

                1 -> {
                    authorName = authorAdapter.fromJson(reader)
                }

                2 -> {
                    reviewTime = timeAdapter.fromJson(reader)
                }

                3 -> {
                    relativeTime = createdAtRelativeAdapter.fromJson(reader)
                }

                4 -> {
                    reviewFullRating = fullRatingAdapter.fromJson(reader)
                }

                5 -> {
                    summary = createdAtRelativeAdapter.fromJson(reader)
                }

                6 -> {
                    reviewContent = createdAtRelativeAdapter.fromJson(reader)
                }

                7 -> {
                    comment = commentAdapter.fromJson(reader)
                }

                8 -> {
                    orderIsPrime = orderIsPrimeAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The local names differ from the parameters: reviewTime goes to time, reviewContent to
        // body and reviewFullRating to fullRating.
        return ShopReview(
            id = id,
            author = authorName,
            time = reviewTime,
            createdAtRelative = relativeTime,
            fullRating = reviewFullRating,
            summary = summary,
            body = reviewContent,
            comment = comment,
            orderIsPrime = orderIsPrime,
        )
    }

    override fun toJson(writer: JsonWriter, value: ShopReview?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("author")
        authorAdapter.toJson(writer, value.author)
        writer.name("created_at")
        timeAdapter.toJson(writer, value.time)
        writer.name("created_at_relative")
        createdAtRelativeAdapter.toJson(writer, value.createdAtRelative)
        writer.name("rating")
        fullRatingAdapter.toJson(writer, value.fullRating)
        writer.name("summary")
        createdAtRelativeAdapter.toJson(writer, value.summary)
        writer.name("text")
        createdAtRelativeAdapter.toJson(writer, value.body)
        // The comment is written under "shop", the same key fromJson reads it from, so its reply
        // ends up nested as {"shop": {"reply": ...}}.
        writer.name("shop")
        commentAdapter.toJson(writer, value.comment)
        writer.name("order_is_prime")
        orderIsPrimeAdapter.toJson(writer, value.orderIsPrime)
        writer.endObject()
    }

    /**
     * Capacity 32 is exact: 21 for the prefix, 10 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ShopReview").append(')')
    }
}
