/*
 * Reads and writes ChanelStatus as a JSON object with the keys info, sign and status through
 * Moshi. fromJson matches each key against a fixed options table and hands its value to a nullable
 * String or Int adapter. toJson writes all three keys back in the same order.
 */
package by.dorrinix.centrifuge.core.entity.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ChanelStatusJsonAdapter(moshi: Moshi) : JsonAdapter<ChanelStatus>() {
    /**
     * The index of each key here picks the 0, 1 and 2 branches in fromJson, so this order and
     * those branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("info", "sign", "status")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "info")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): ChanelStatus {
        var info: String? = null
        var sign: String? = null
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> info = nullableStringAdapter.fromJson(reader)
                1 -> sign = nullableStringAdapter.fromJson(reader)
                2 -> status = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped along with their values. A missing key leaves its
                    // field null, so an empty object gives ChanelStatus(null, null, null).
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChanelStatus(
            info = info,
            sign = sign,
            status = status,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChanelStatus?): Unit {
        if (value_ == null) {
            // Null fields inside an instance are passed on to the nullable adapters, but the
            // instance itself must not be null unless this adapter is wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("info")
        nullableStringAdapter.toJson(writer, value_.info)
        writer.name("sign")
        nullableStringAdapter.toJson(writer, value_.sign)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ChanelStatus").append(')')
    }
}
