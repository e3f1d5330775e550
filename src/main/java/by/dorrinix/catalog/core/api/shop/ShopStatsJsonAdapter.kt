/*
 * Converts ShopStats to and from a JSON object whose only recognised key is ratings, and hands the
 * list to a Moshi adapter for List<ShopRating>. A missing key leaves ratings null, and any other
 * key is skipped along with its value.
 */
package by.dorrinix.catalog.core.api.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ShopStatsJsonAdapter(moshi: Moshi) : JsonAdapter<ShopStats>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ratings")

    private val ratingsAdapter: JsonAdapter<List<ShopRating>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java, ShopRating::class.java
        ), emptySet(), "ratings"
    )

    override fun toString(): String = "GeneratedJsonAdapter(ShopStats)"

    override fun fromJson(reader: JsonReader): ShopStats {
        var ratings: List<ShopRating>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> ratings = ratingsAdapter.fromJson(reader)
                -1 -> {
                    // skipName and then skipValue discard an unknown key and its whole value,
                    // including nested arrays or objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopStats(ratings)
    }

    /**
     * Throws on a null ShopStats; a null list inside one is passed on to the delegate adapter.
     */
    override fun toJson(writer: JsonWriter, value_: ShopStats?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ratings")
        ratingsAdapter.toJson(writer, value_.ratings)
        writer.endObject()
    }
}
