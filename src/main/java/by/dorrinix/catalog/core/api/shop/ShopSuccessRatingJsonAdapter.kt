/*
 * Converts ShopSuccessRating to and from a JSON object with the keys value, status and period.
 * Each field has its own delegate adapter, taken from the Moshi instance at construction. fromJson
 * matches keys by their index in options, leaves absent keys null and skips unknown keys. toJson
 * writes all three keys in the same order.
 */
package by.dorrinix.catalog.core.api.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import by.dorrinix.catalog.core.backend.entity.shop.SuccessRatingStatus

class ShopSuccessRatingJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShopSuccessRating>() {
    /**
     * Indices 0, 1 and 2 here match the branches of the when in fromJson, so both must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "status", "period")

    private val valueAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "value"
    )

    private val statusAdapter: JsonAdapter<SuccessRatingStatus?> = moshi.adapter(
        SuccessRatingStatus::class.java,
        emptySet(),
        "status"
    )

    /**
     * The boxed Integer type lets a JSON null for period come back as null instead of causing a
     * failure.
     */
    private val periodAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "period"
    )

    override fun toString(): String = "GeneratedJsonAdapter(ShopSuccessRating)"

    override fun fromJson(reader: JsonReader): ShopSuccessRating {
        var value: String? = null
        var status: SuccessRatingStatus? = null
        var period: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = valueAdapter.fromJson(reader)
                // Turning the status string into an enum is left to the adapter Moshi supplies for
                // SuccessRatingStatus.
                1 -> status = statusAdapter.fromJson(reader)
                2 -> period = periodAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return ShopSuccessRating(
            value,
            status,
            period
        )
    }

    /**
     * Throws on a null ShopSuccessRating. Null fields inside one are passed to their delegate
     * adapters, and the writer decides whether those keys appear.
     */
    override fun toJson(writer: JsonWriter, value_: ShopSuccessRating?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("period")
        periodAdapter.toJson(writer, value_.period)
        writer.endObject()
    }
}
