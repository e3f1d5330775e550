/*
 * Converts OfferDeliveries to and from a JSON object with the keys "town", "country", "courier"
 * and "pickup_point". fromJson starts every field at null and walks the object's keys. It decodes
 * each known key with the adapter for its type and skips any other key along with its value. The
 * object is built only after endObject. toJson always emits all four keys in a fixed order and
 * hands null values to the nested adapters.
 */
package by.dorrinix.catalog.core.api.offer

import by.dorrinix.catalog.core.api.courier.ShortPositionCourier
import by.dorrinix.catalog.core.api.delivery.OfferDelivery
import by.dorrinix.catalog.core.api.pickup_points.ShortPositionPickupPoint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OfferDeliveriesJsonAdapter(moshi: Moshi) : JsonAdapter<OfferDeliveries>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "town",
        "country",
        "courier",
        "pickup_point")
    /**
     * This one adapter serves both OfferDelivery fields, town and country, since they share a
     * type. No separate country adapter exists.
     */
    private val cityDeliveryAdapter: JsonAdapter<OfferDelivery?> = moshi.adapter(OfferDelivery::class.java, emptySet(), "cityDelivery")
    private val courierAdapter: JsonAdapter<ShortPositionCourier?> = moshi.adapter(ShortPositionCourier::class.java, emptySet(), "courier")
    private val pickupPointAdapter: JsonAdapter<ShortPositionPickupPoint?> = moshi.adapter(ShortPositionPickupPoint::class.java, emptySet(), "pickupPoint")

    override fun fromJson(reader: JsonReader): OfferDeliveries {
        var cityDelivery: OfferDelivery? = null
        var countryDelivery: OfferDelivery? = null
        var courier: ShortPositionCourier? = null
        var pickupPoint: ShortPositionPickupPoint? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The indexes follow the options list: 0 is town, 1 is country, 2 is courier, 3 is
            // pickup_point and -1 is any unknown key. A repeated key replaces its earlier value.
            when (reader.selectName(options)) {
                0 -> cityDelivery = cityDeliveryAdapter.fromJson(reader)
                1 -> countryDelivery = cityDeliveryAdapter.fromJson(reader)
                2 -> courier = courierAdapter.fromJson(reader)
                3 -> pickupPoint = pickupPointAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys missing from the input leave their fields null. For example, input holding only
        // "courier" gives an object whose other three fields are null.
        return OfferDeliveries(
                cityDelivery = cityDelivery,
                countryDelivery = countryDelivery,
                courier = courier,
                pickupPoint = pickupPoint
        )
    }

    override fun toJson(writer: JsonWriter, value_: OfferDeliveries?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("town")
        cityDeliveryAdapter.toJson(writer, value_.cityDelivery)
        writer.name("country")
        cityDeliveryAdapter.toJson(writer, value_.countryDelivery)
        writer.name("courier")
        courierAdapter.toJson(writer, value_.courier)
        writer.name("pickup_point")
        pickupPointAdapter.toJson(writer, value_.pickupPoint)
        writer.endObject()
    }

    override fun toString(): String  = buildString(37) { append("GeneratedJsonAdapter(").append("OfferDeliveries").append(')') }
}
