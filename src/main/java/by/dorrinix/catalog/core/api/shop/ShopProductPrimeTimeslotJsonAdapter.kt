/*
 * Maps the timeslot wrapper to and from a JSON object with one "timeslot" key. fromJson reads keys
 * in whatever order they come and hands the matching value to a PrimeTimeslot adapter, which it
 * gets from Moshi once at construction. It ignores other keys, and a missing key leaves the field
 * null. toJson writes the same key back through that shared adapter.
 */
package by.dorrinix.catalog.core.api.shop

import by.dorrinix.catalog.core.api.prime.PrimeTimeslot
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShopProductPrimeTimeslotJsonAdapter(moshi: Moshi) : JsonAdapter<ShopProductPrimeTimeslot>() {
    /**
     * Option index 0 must match the first when branch below; reordering names here would route
     * values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timeslot")

    private val nearestTimeslotAdapter: JsonAdapter<PrimeTimeslot?> =
        moshi.adapter(PrimeTimeslot::class.java, emptySet(), "nearestTimeslot")

    override fun toString(): String  = buildString(46) {
        append("GeneratedJsonAdapter(").append("ShopProductPrimeTimeslot").append(')')
    }

    override fun fromJson(reader: JsonReader): ShopProductPrimeTimeslot {
        var nearestTimeslot: PrimeTimeslot? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nearestTimeslot = nearestTimeslotAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A duplicated "timeslot" key leaves the last value read, since each match overwrites the
        // local.
        return ShopProductPrimeTimeslot(nearestTimeslot = nearestTimeslot)
    }

    override fun toJson(writer: JsonWriter, value: ShopProductPrimeTimeslot?) {
        // Top-level null is rejected rather than written; nullSafe() is the way to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timeslot")
        nearestTimeslotAdapter.toJson(writer, value.nearestTimeslot)
        writer.endObject()
    }
}
