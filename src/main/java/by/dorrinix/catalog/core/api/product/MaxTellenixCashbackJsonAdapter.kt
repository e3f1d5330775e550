/*
 * Reads and writes MaxTellenixCashback as a JSON object with the keys percentage and label, each
 * handled by its own Moshi adapter. fromJson matches keys by their position in options, skips
 * unknown ones and builds the object from whatever it found. toJson writes percentage, then label.
 */
package by.dorrinix.catalog.core.api.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MaxTellenixCashbackJsonAdapter(moshi: Moshi) : JsonAdapter<MaxTellenixCashback>() {
    private val options: JsonReader.Options = JsonReader.Options.of("percentage", "label")
    /**
     * javaObjectType requests the boxed Integer adapter so the field can carry null, matching the
     * Int? property.
     */
    private val percentageAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "percentage")
    private val labelAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")

    override fun fromJson(reader: JsonReader): MaxTellenixCashback {
        reader.beginObject()
        // Both stay null when their keys are absent. For example, {"label":"x"} gives percentage
        // null and label x.
        var percentage: Int? = null
        var label: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> percentage = percentageAdapter.fromJson(reader)
                1 -> label = labelAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MaxTellenixCashback(percentage, label)
    }

    override fun toJson(writer: JsonWriter, value_: MaxTellenixCashback?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Both keys are written even when their values are null. Whether a null then appears in
        // the output depends on the writer's serializeNulls setting.
        writer.name("percentage")
        percentageAdapter.toJson(writer, value_.percentage)
        writer.name("label")
        labelAdapter.toJson(writer, value_.label)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter").append('(').append("MaxTellenixCashback").append(')')
    }
}
