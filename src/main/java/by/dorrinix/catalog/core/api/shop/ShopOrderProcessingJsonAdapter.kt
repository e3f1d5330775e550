/*
 * Maps ShopOrderProcessing to a JSON object with a single schedule key, and hands the nested value
 * to the Workweek adapter that Moshi resolves at construction. Reading accepts both extra keys and
 * a missing schedule. Writing always emits the schedule name and then lets the Workweek adapter
 * write the value.
 */
package by.dorrinix.catalog.core.api.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ShopOrderProcessingJsonAdapter(moshi: Moshi) :
        JsonAdapter<ShopOrderProcessing>() {
    private val options: JsonReader.Options = JsonReader.Options.of("schedule")

    private val workweekAdapter: JsonAdapter<Workweek> = moshi.adapter(Workweek::class.java,
            emptySet(), "schedule")

    public override fun fromJson(reader: JsonReader): ShopOrderProcessing {
        var schedule: Workweek? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The Workweek adapter reads the whole nested value, which leaves the reader at
                // the next name or at the end of the object.
                0 -> schedule = workweekAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopOrderProcessing(
                schedule = schedule
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ShopOrderProcessing?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("schedule")
        workweekAdapter.toJson(writer, value_.schedule)
        writer.endObject()
    }

    /**
     * The capacity of 41 is 21 for the prefix, plus 19 for ShopOrderProcessing, plus 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ShopOrderProcessing").append(')')
    }
}
