/*
 * Reads and writes the courier delivery model with Moshi's streaming JsonReader and JsonWriter.
 * The constructor gets a nested adapter for the timeslot type from the Moshi instance. Both
 * directions pass the "courier" value through that adapter, so the timeslot's own JSON shape is
 * decided there.
 */
package by.dorrinix.catalog.core.api.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShopProductPrimeDeliveryJsonAdapter(moshi: Moshi) : JsonAdapter<ShopProductPrimeDelivery>() {
    private val options: JsonReader.Options = JsonReader.Options.of("courier")

    private val courierTimeslotAdapter: JsonAdapter<ShopProductPrimeTimeslot?> =
        moshi.adapter(ShopProductPrimeTimeslot::class.java, emptySet(), "courierTimeslot")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ShopProductPrimeDelivery").append(')')
    }

    override fun fromJson(reader: JsonReader): ShopProductPrimeDelivery {
        var courierTimeslot: ShopProductPrimeTimeslot? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options (0 for "courier") or -1 for any other
            // key; unknown keys are skipped with their values, so extra fields never stop parsing.
            when (reader.selectName(options)) {
                0 -> courierTimeslot = courierTimeslotAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "courier" never appeared, courierTimeslot stays null.
        return ShopProductPrimeDelivery(courierTimeslot = courierTimeslot)
    }

    override fun toJson(writer: JsonWriter, value: ShopProductPrimeDelivery?) {
        // Writing a null top-level value fails here; callers that need JSON null must use the
        // nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("courier")
        // The "courier" key is always written, even when the timeslot is null; the nested adapter
        // decides how that null is written.
        courierTimeslotAdapter.toJson(writer, value.courierTimeslot)
        writer.endObject()
    }
}
