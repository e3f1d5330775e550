/*
 * Converts Delivery to and from a JSON object with the keys town, country, courier and
 * pickup_point, using Moshi adapters created once in the constructor. fromJson matches each key
 * through options and stores the decoded value, leaving any absent key null. toJson writes all
 * four keys in a fixed order. town and country are both OfferDelivery, so they share one adapter,
 * and three adapters serve four properties.
 */
package by.dorrinix.catalog.core.api.delivery

import by.dorrinix.catalog.core.api.courier.DeliveryCourier
import by.dorrinix.catalog.core.api.pickup_points.ShortPositionPickupPoint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

class DeliveryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Delivery>() {
    private val options: JsonReader.Options = JsonReader.Options.of("town", "country", "courier", "pickup_point")

    /**
     * Serves both town and country because both properties have the OfferDelivery type; the "town"
     * argument is only the name passed with this lookup.
     */
    private val townAdapter: JsonAdapter<OfferDelivery?> = moshi.adapter<OfferDelivery?>(OfferDelivery::class.java, emptySet(), "town")

    private val courierAdapter: JsonAdapter<DeliveryCourier?> = moshi.adapter<DeliveryCourier?>(DeliveryCourier::class.java, emptySet(), "courier")

    private val pickupPointAdapter: JsonAdapter<ShortPositionPickupPoint?> = moshi.adapter<ShortPositionPickupPoint?>(ShortPositionPickupPoint::class.java, emptySet(), "pickupPoint")
    override fun fromJson(reader: JsonReader): Delivery? {
        var town: OfferDelivery? = null
        var country: OfferDelivery? = null
        var courier: DeliveryCourier? = null
        var pickupPoint: ShortPositionPickupPoint? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers follow the order in options: 0 is town, 1 country, 2 courier and 3
            // pickup_point; -1 marks an unknown key, whose name and value are both skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> town = townAdapter.fromJson(reader)
                1 -> country = townAdapter.fromJson(reader)
                2 -> courier = courierAdapter.fromJson(reader)
                3 -> pickupPoint = pickupPointAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Delivery(town = town, country = country, courier = courier, pickupPoint = pickupPoint)
    }

    override fun toJson(writer: JsonWriter, value_: Delivery?) {
        // Null is refused here; callers that need to write null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("town")
        townAdapter.toJson(writer, value_.town)
        writer.name("country")
        townAdapter.toJson(writer, value_.country)
        writer.name("courier")
        courierAdapter.toJson(writer, value_.courier)
        writer.name("pickup_point")
        pickupPointAdapter.toJson(writer, value_.pickupPoint)
        writer.endObject()
    }

    override fun toString(): String = AdapterNameUtil.buildString(30, "GeneratedJsonAdapter(Delivery)", "toString(...)")
}
