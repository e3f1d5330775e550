/*
 * Converts PickupDeliveryInfo to and from JSON, mapping the singular key pickup_point to the
 * pickupPoints list. Elements are handled by the adapter that the Moshi instance resolves for
 * DeliveryPickupPointItem. When the key is absent, the list stays null.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.pickup_points.DeliveryPickupPointItem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.Types

class PickupDeliveryInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PickupDeliveryInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pickup_point")

    /**
     * The parameterized type keeps DeliveryPickupPointItem as the element type for the list
     * adapter.
     */
    private val pickupPointsAdapter: JsonAdapter<List<DeliveryPickupPointItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DeliveryPickupPointItem::class.java),
        emptySet(), "pickupPoints")

    override fun fromJson(reader: JsonReader): PickupDeliveryInfo {
        var pickupPoints: List<DeliveryPickupPointItem>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> pickupPoints = pickupPointsAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Consumes the closing brace so that a surrounding reader continues after this object.
        reader.endObject()
        return PickupDeliveryInfo(
            pickupPoints
        )
    }

    override fun toJson(writer: JsonWriter, value: PickupDeliveryInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // The key written here matches the one in options, so output written by toJson reads back
        // into the same field.
        writer.name("pickup_point")
        pickupPointsAdapter.toJson(writer, value.pickupPoints)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PickupDeliveryInfo").append(')')
    }
}
