/*
 * Converts TellenixUse to and from a JSON object that holds only use_loyalty_points, skipping any
 * other keys.
 */
package by.dorrinix.catalog.core.api.tellenix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TellenixUseJsonAdapter(moshi: Moshi) : JsonAdapter<TellenixUse>() {

    private val options = JsonReader.Options.of(
            "use_loyalty_points", // 0
    )
    /**
     * Uses the boxed Boolean type, so a JSON null reads back as null.
     */
    private val useLoyaltyPointsAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "useLoyaltyPoints")

    override fun fromJson(reader: JsonReader): TellenixUse {
        reader.beginObject()
        // Stays null when the key is missing. Because the property has no default, no mask or
        // reflective constructor is needed, and the plain constructor always builds the result.
        var useLoyaltyPoints: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skip names that don't match any known field.
                    reader.skipName()
                    reader.skipValue()
                }
                // use_loyalty_points
                0 -> useLoyaltyPoints = useLoyaltyPointsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return TellenixUse(
                useLoyaltyPoints = useLoyaltyPoints,
        )
    }

    override fun toJson(writer: JsonWriter, value_: TellenixUse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("use_loyalty_points")
        // The key is always written; whether a null value appears in the output depends on the
        // writer's serializeNulls setting.
        useLoyaltyPointsAdapter.toJson(writer, value_.useLoyaltyPoints)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TellenixUse").append(')')
    }
}
