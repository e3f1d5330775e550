/*
 * Converts between ShopReviews and a JSON object with the keys rating, count, url and
 * create_html_url. Each key has its own delegate adapter, taken once from the Moshi instance
 * passed to the constructor. fromJson matches keys by their index in the options table, leaves
 * absent keys null and drops unknown keys. toJson writes the same four keys in a fixed order.
 */
package by.dorrinix.catalog.core.api.shop

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShopReviewsJsonAdapter(moshi: Moshi) : JsonAdapter<ShopReviews>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson, so
     * reordering this list means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rating", "count", "url", "create_html_url")

    private val ratingAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType,
        emptySet(),
        "rat"
    )

    private val countAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "count"
    )

    private val urlAdapter: JsonAdapter<Uri?> = moshi.adapter(
        Uri::class.java,
        emptySet(),
        "url"
    )

    private val createHtmlUrlAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "createHtmlUrl"
    )

    override fun toString(): String = "GeneratedJsonAdapter(ShopReviews)"

    override fun fromJson(reader: JsonReader): ShopReviews {
        var rat: Float? = null
        var count: Int? = null
        var url: Uri? = null
        var createHtmlUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 to 3 for a known key and -1 for any other key; if a key appears
            // twice, the later value overwrites the earlier one.
            when (reader.selectName(this.options)) {
                0 -> rat = ratingAdapter.fromJson(reader)
                1 -> count = countAdapter.fromJson(reader)
                2 -> url = urlAdapter.fromJson(reader)
                3 -> createHtmlUrl = createHtmlUrlAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopReviews(rat, count, url, createHtmlUrl)
    }

    /**
     * Every key is written even when its value is null; whether such keys appear in the output
     * follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ShopReviews?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rating")
        ratingAdapter.toJson(writer, value_.rat)
        writer.name("count")
        countAdapter.toJson(writer, value_.count)
        writer.name("url")
        urlAdapter.toJson(writer, value_.url)
        writer.name("create_html_url")
        createHtmlUrlAdapter.toJson(writer, value_.createHtmlUrl)
        writer.endObject()
    }
}
