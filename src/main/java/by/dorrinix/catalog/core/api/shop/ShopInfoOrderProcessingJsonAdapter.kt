/*
 * Maps the single-key JSON object {"schedule": [...]} to and from ShopInfoOrderProcessing. The
 * list type is resolved once at construction. fromJson scans the object, keeps the schedule array
 * if one is present and skips every other key. toJson always writes the schedule key.
 */
package by.dorrinix.catalog.core.api.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("DEPRECATION")
internal class ShopInfoOrderProcessingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShopInfoOrderProcessing>() {
    private val options: JsonReader.Options = JsonReader.Options.of("schedule")

    /**
     * Parameterized as List<ShopWorkweek>, so each array element is handled by the ShopWorkweek
     * adapter.
     */
    private val scheduleAdapter: JsonAdapter<List<ShopWorkweek>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ShopWorkweek::class.java), emptySet(), "schedule")

    override fun fromJson(reader: JsonReader): ShopInfoOrderProcessing? {
        var _schedule: List<ShopWorkweek>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "schedule". A missing key leaves schedule null, and a repeated key keeps
            // the last value.
            when (reader.selectName(options)) {
                0 -> _schedule = scheduleAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched name is still unread at this point, so it is skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopInfoOrderProcessing(schedule = _schedule)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ShopInfoOrderProcessing?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("schedule")
        scheduleAdapter.toJson(writer, value_.schedule)
        writer.endObject()
    }

    override fun toString(): String {
        // 45 is 21 for the prefix, 23 for "ShopInfoOrderProcessing" and 1 for the closing
        // parenthesis.
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("ShopInfoOrderProcessing").append(')')
        }
    }
}
