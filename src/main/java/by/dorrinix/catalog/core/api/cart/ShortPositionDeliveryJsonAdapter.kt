/*
 * Converts ShortPositionDelivery to and from a JSON object with the keys courier and pickup_point.
 * Each value is handled by an adapter fetched from Moshi once in the constructor. Reading gathers
 * values into nullable locals, ignores other keys and builds the result after the loop. Writing
 * emits both keys in a fixed order.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.courier.ShortPositionCourier
import by.dorrinix.catalog.core.api.pickup_points.ShortPositionPickupPoint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShortPositionDeliveryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShortPositionDelivery>() {

    /**
     * Index 0 is "courier" and 1 is "pickup_point", matching the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("courier", "pickup_point")

    private val courierAdapter: JsonAdapter<ShortPositionCourier> = moshi.adapter(
        ShortPositionCourier::class.java,
        emptySet(),
        "courier"
    )

    private val pickupPointAdapter: JsonAdapter<ShortPositionPickupPoint> = moshi.adapter(
        ShortPositionPickupPoint::class.java,
        emptySet(),
        "pickupPoint"
    )


    /**
     * Capacity 43 equals the literal's length: 21 for the prefix, 21 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(ShortPositionDelivery)") }

    override fun fromJson(reader: JsonReader): ShortPositionDelivery {
        reader.f()

        // Both start null, so a key absent from the JSON leaves that property null, and a repeated
        // key keeps its last value.
        var courier: ShortPositionCourier? = null
        var pickupPoint: ShortPositionPickupPoint? = null

        while (reader.w()) {
            when (reader.J0(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.L0()
                    reader.M0()
                }

                0 -> courier = courierAdapter.fromJson(reader)
                1 -> pickupPoint = pickupPointAdapter.fromJson(reader)
            }
        }

        reader.p()

        return ShortPositionDelivery(
            courier,
            pickupPoint,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShortPositionDelivery?) {
        val value = value_
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.f()
        writer.x0("courier")
        courierAdapter.toJson(writer, value.courier)
        writer.x0("pickup_point")
        pickupPointAdapter.toJson(writer, value.pickupPoint)
        writer.u()
    }
}
