/*
 * Reads and writes ShopReviewComment as a JSON object whose only known key is "reply", which maps
 * to body through a String adapter taken from Moshi; other keys are skipped on read.
 */
package by.dorrinix.catalog.core.api.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShopReviewCommentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShopReviewComment>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("reply")

    private val bodyAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "body",
    )

    override fun fromJson(reader: JsonReader): ShopReviewComment {
        // Stays null when "reply" is absent, so an empty object {} yields a comment with a null
        // body.
        var body: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    body = bodyAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopReviewComment(
            body = body,
        )
    }

    override fun toJson(writer: JsonWriter, value: ShopReviewComment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reply")
        bodyAdapter.toJson(writer, value.body)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact length: 21 characters for the prefix with its parenthesis, 17 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ShopReviewComment").append(')')
    }
}
