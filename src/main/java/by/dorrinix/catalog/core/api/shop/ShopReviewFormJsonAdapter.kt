/*
 * Converts ShopReviewForm to and from a JSON object with seven keys, using one String adapter and
 * one Int adapter from Moshi for all of them. fromJson keeps one local per property, fills
 * whichever keys appear and constructs the form after endObject. toJson emits each name followed
 * by its value, in the order of the options list. The name list, the when branches and the writer
 * calls must stay aligned key by key.
 */
package by.dorrinix.catalog.core.api.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShopReviewFormJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShopReviewForm>() {
    /**
     * The index of each name is its position here, so "is_phone_shared" is 2 and "rating" is 5;
     * these are the two branches routed to the Int adapter.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "author",
            "contact",
            "is_phone_shared",
            "summary",
            "content",
            "rating",
            "order_key",
        )

    // Shared by all String properties
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "authorName",
    )

    // Shared by all Int properties
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "authorPhonePublic",
    )

    override fun fromJson(reader: JsonReader): ShopReviewForm {
        // Every local starts as null, so a key missing from the input leaves that constructor
        // argument null.
        var authorName: String? = null
        var authorPhone: String? = null
        var authorPhonePublic: Int? = null
        var reviewTitle: String? = null
        var reviewBody: String? = null
        var reviewRating: Int? = null
        var orderKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name that is not in options, and a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    authorName = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    authorPhone = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    authorPhonePublic = nullableIntAdapter.fromJson(reader)
                }

                3 -> {
                    reviewTitle = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    reviewBody = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    reviewRating = nullableIntAdapter.fromJson(reader)
                }

                6 -> {
                    orderKey = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // The name and its whole value, nested objects included, are consumed so the
                    // loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopReviewForm(
            authorName = authorName,
            authorPhone = authorPhone,
            authorPhonePublic = authorPhonePublic,
            reviewTitle = reviewTitle,
            reviewBody = reviewBody,
            reviewRating = reviewRating,
            orderKey = orderKey,
        )
    }

    override fun toJson(writer: JsonWriter, value: ShopReviewForm?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // JsonWriter expects each name to be followed by one value, so every name call below is
        // paired with an adapter write.
        writer.beginObject()
        writer.name("author")
        nullableStringAdapter.toJson(writer, value.authorName)
        writer.name("contact")
        nullableStringAdapter.toJson(writer, value.authorPhone)
        writer.name("is_phone_shared")
        nullableIntAdapter.toJson(writer, value.authorPhonePublic)
        writer.name("summary")
        nullableStringAdapter.toJson(writer, value.reviewTitle)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value.reviewBody)
        writer.name("rating")
        nullableIntAdapter.toJson(writer, value.reviewRating)
        writer.name("order_key")
        nullableStringAdapter.toJson(writer, value.orderKey)
        writer.endObject()
    }

    /**
     * Capacity 36 matches the text exactly: 21 for the prefix, 14 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ShopReviewForm").append(')')
    }
}
