/*
 * Reads and writes Workweek as a JSON object keyed by the seven lowercase weekday names, handing
 * each day's nested object to one Workday adapter obtained from Moshi. fromJson fills seven local
 * slots and builds the Workweek once the loop ends. toJson writes all seven keys in
 * Monday-to-Sunday order.
 */
package by.dorrinix.catalog.core.api.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WorkweekJsonAdapter(moshi: Moshi) : JsonAdapter<Workweek>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "monday", 
            "tuesday", 
            "wednesday", 
            "thursday", 
            "friday", 
            "saturday", 
            "sunday"
    )

    /**
     * The same adapter instance is reused for all seven days, although it is requested with the
     * name monday.
     */
    private val workdayAdapter: JsonAdapter<Workday?> = moshi.adapter(Workday::class.java, emptySet(), "monday")

    /**
     * The capacity 30 matches the appended text: 20 characters plus 10 for "(Workweek)".
     */
    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(Workweek)") }

    override fun fromJson(reader: JsonReader): Workweek {
        reader.f()
        var monday: Workday? = null
        var tuesday: Workday? = null
        var wednesday: Workday? = null
        var thursday: Workday? = null
        var friday: Workday? = null
        var saturday: Workday? = null
        var sunday: Workday? = null
        while (reader.w()) {
            // Branch numbers 0 to 6 follow the Monday-first order of names in options, so any
            // change to options must renumber these branches to keep each day in its own slot.
            when (reader.J0(this.options)) {
                0 -> monday = this.workdayAdapter.fromJson(reader)
                1 -> tuesday = this.workdayAdapter.fromJson(reader)
                2 -> wednesday = this.workdayAdapter.fromJson(reader)
                3 -> thursday = this.workdayAdapter.fromJson(reader)
                4 -> friday = this.workdayAdapter.fromJson(reader)
                5 -> saturday = this.workdayAdapter.fromJson(reader)
                6 -> sunday = this.workdayAdapter.fromJson(reader)
                -1 -> {
                    reader.L0()
                    reader.M0()
                }
            }
        }
        reader.p()
        // Days missing from the input stay null, and a repeated day keeps its last value.
        return Workweek(
                monday = monday,
                tuesday = tuesday,
                wednesday = wednesday,
                thursday = thursday,
                friday = friday,
                saturday = saturday,
                sunday = sunday
        )
    }

    override fun toJson(writer: JsonWriter, value_: Workweek?) {
        // Throws rather than writing JSON null, so a nullable Workweek property must go through a
        // null-safe wrapper around this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.f()
        writer.x0("monday")
        this.workdayAdapter.toJson(writer, value_.monday)
        writer.x0("tuesday")
        this.workdayAdapter.toJson(writer, value_.tuesday)
        writer.x0("wednesday")
        this.workdayAdapter.toJson(writer, value_.wednesday)
        writer.x0("thursday")
        this.workdayAdapter.toJson(writer, value_.thursday)
        writer.x0("friday")
        this.workdayAdapter.toJson(writer, value_.friday)
        writer.x0("saturday")
        this.workdayAdapter.toJson(writer, value_.saturday)
        writer.x0("sunday")
        this.workdayAdapter.toJson(writer, value_.sunday)
        writer.u()
    }
}
