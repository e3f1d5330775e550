/*
 * Reads and writes PrimeInfoDelivery as a JSON object with a single key, time_slot. Its value goes
 * through the CartTimeslot adapter taken from the given Moshi. The only field has no default, so
 * fromJson needs no presence mask and always calls the constructor directly.
 */
package by.dorrinix.catalog.core.api.user

import by.dorrinix.catalog.core.api.prime.CartTimeslot
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PrimeInfoDeliveryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrimeInfoDelivery>() {
    val options: JsonReader.Options = JsonReader.Options.of("time_slot")

    val timeslotAdapter: JsonAdapter<CartTimeslot?> =
        moshi.adapter(CartTimeslot::class.java, emptySet(), "timeslot")

    override fun fromJson(reader: JsonReader): PrimeInfoDelivery {
        var timeslot: CartTimeslot? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A missing time_slot key leaves timeslot null, which is the same result as an
                // explicit JSON null.
                0 -> timeslot = this.timeslotAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PrimeInfoDelivery(timeslot)
    }

    override fun toJson(writer: JsonWriter, value_: PrimeInfoDelivery?) {
        // A null object is refused. Callers writing nullable values must wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("time_slot")
        this.timeslotAdapter.toJson(writer, value_.timeslot)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("PrimeInfoDelivery")
        append(')')
    }
}
