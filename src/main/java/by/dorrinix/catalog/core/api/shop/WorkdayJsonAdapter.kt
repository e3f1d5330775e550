/*
 * Reads and writes Workday as a JSON object with the keys from, till, open24h and holiday, routing
 * every value through one shared String adapter; open24h is the JSON name of the nonstop property.
 */
package by.dorrinix.catalog.core.api.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WorkdayJsonAdapter(moshi: Moshi) : JsonAdapter<Workday>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "from", 
            "till", 
            "open24h", 
            "holiday"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "from")

    /**
     * The capacity 29 equals the length of the appended text: 20 characters plus 9 for
     * "(Workday)".
     */
    override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(Workday)") }

    /**
     * Keys missing from the input leave their field null, and a key seen twice keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): Workday {
        var from: String? = null
        var till: String? = null
        var open24h: String? = null
        var holiday: String? = null
        reader.f()
        while (reader.w()) {
            // Branch numbers 0 to 3 follow the position of each name in options, so reordering
            // options requires renumbering these branches.
            when (reader.J0(this.options)) {
                0 -> from = this.stringAdapter.fromJson(reader)
                1 -> till = this.stringAdapter.fromJson(reader)
                2 -> open24h = this.stringAdapter.fromJson(reader)
                3 -> holiday = this.stringAdapter.fromJson(reader)
                -1 -> {
                    reader.L0()
                    reader.M0()
                }
            }
        }
        reader.p()
        return Workday(
                from = from,
                till = till,
                nonstop = open24h,
                holiday = holiday
        )
    }

    override fun toJson(writer: JsonWriter, value_: Workday?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four names are written in this fixed order on every call, whatever their values.
        writer.f()
        writer.x0("from")
        this.stringAdapter.toJson(writer, value_.from)
        writer.x0("till")
        this.stringAdapter.toJson(writer, value_.till)
        writer.x0("open24h")
        this.stringAdapter.toJson(writer, value_.nonstop)
        writer.x0("holiday")
        this.stringAdapter.toJson(writer, value_.holiday)
        writer.u()
    }
}
