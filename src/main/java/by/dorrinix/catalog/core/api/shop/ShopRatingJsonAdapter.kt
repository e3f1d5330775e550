/*
 * Converts ShopRating to and from a JSON object with the keys rating, value and percent. fromJson
 * walks the object once, assigning each known key and skipping unknown ones. Because ShopRating
 * has no default parameters, it then calls the constructor directly. toJson writes the same three
 * keys back in order.
 */
package by.dorrinix.catalog.core.api.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

internal class ShopRatingJsonAdapter(moshi: Moshi) : JsonAdapter<ShopRating>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("rating", "value", "percent")

    /**
     * One Int adapter serves both rating and value.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "rating")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "percent")

    override fun toString(): String =
        AdapterNameUtil.sizedString(32, "GeneratedJsonAdapter(ShopRating)", "toString(...)")

    override fun fromJson(reader: JsonReader): ShopRating {
        var rating: Int? = null
        var value: Int? = null
        var percent: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The key is unrecognized, so both its name and its value are skipped to leave
                    // the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> rating = nullableIntAdapter.fromJson(reader)
                1 -> value = nullableIntAdapter.fromJson(reader)
                2 -> percent = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Keys missing from the JSON stay null, and if a key repeats, its last value wins.
        return ShopRating(
            rating,
            value,
            percent
        )
    }

    override fun toJson(writer: JsonWriter, value: ShopRating?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rating")
        nullableIntAdapter.toJson(writer, value.rating)
        writer.name("value")
        nullableIntAdapter.toJson(writer, value.value)
        writer.name("percent")
        nullableStringAdapter.toJson(writer, value.percent)
        writer.endObject()
    }
}
