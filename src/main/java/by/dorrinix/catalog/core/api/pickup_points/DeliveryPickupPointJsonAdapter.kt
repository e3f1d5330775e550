/*
 * Converts DeliveryPickupPoint to and from a JSON object holding the minimum delivery price, the
 * minimum delivery time in days and an items list. Reading and writing both delegate per property.
 * The list adapter asks Moshi for the DeliveryPickupPointItem element adapter, so the rules for
 * each element live there.
 */
package by.dorrinix.catalog.core.api.pickup_points

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import util.AdapterNameUtil

internal class DeliveryPickupPointJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeliveryPickupPoint>() {
    /**
     * Indices 0 to 2 select the branches in fromJson, so items at position 2 sets pickupPoints.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("min_delivery_price",
                      "min_delivery_time_in_days",
                      "items")

    private val nullablePriceContainerAdapter: JsonAdapter<PriceContainer?> = moshi.adapter(PriceContainer::class.java,
                      emptySet(),
                      "minDeliveryPrice")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
                      emptySet(),
                      "minDeliveryTimeInDays")

    /**
     * A parameterized List type makes Moshi read each array element as DeliveryPickupPointItem.
     */
    private val nullableListOfItemAdapter: JsonAdapter<List<DeliveryPickupPointItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DeliveryPickupPointItem::class.java),
                      emptySet(),
                      "pickupPoints")

    override fun fromJson(reader: JsonReader): DeliveryPickupPoint  {
        var minDeliveryPrice: PriceContainer? = null
        var minDeliveryTimeInDays: Int? = null
        var pickupPoints: List<DeliveryPickupPointItem>? = null
        reader.beginObject()

        do {
            var index: Int
            if (!reader.hasNext()) {
                reader.endObject()
                // Arguments are positional and must follow DeliveryPickupPoint's constructor
                // order; a missing items key gives a null list, not an empty one.
                return DeliveryPickupPoint(minDeliveryPrice, minDeliveryTimeInDays, pickupPoints)
            }

            index = reader.selectName(options)
            when (index) {
                -1 -> {
                    // Unmatched names stay unread, so the name is skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    minDeliveryPrice = nullablePriceContainerAdapter.fromJson(reader)
                }
                1 -> {
                    minDeliveryTimeInDays = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    pickupPoints = nullableListOfItemAdapter.fromJson(reader)
                }
            }
        } while (true)
    }

    /**
     * Null needs a nullSafe() wrapper. Otherwise writing mirrors reading and uses items again as
     * the key for pickupPoints, so the wire name survives a round trip.
     */
    override fun toJson(writer: JsonWriter, value_: DeliveryPickupPoint?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("min_delivery_price")
            nullablePriceContainerAdapter.toJson(writer, value_.minDeliveryPrice)
            writer.name("min_delivery_time_in_days")
            nullableIntAdapter.toJson(writer, value_.minDeliveryTimeInDays)
            writer.name("items")
            nullableListOfItemAdapter.toJson(writer, value_.pickupPoints)
            writer.endObject()
        }
    }

    override fun toString(): String  {
        // 41 equals the character count of the label passed with it.
        return AdapterNameUtil.buildString(41, "GeneratedJsonAdapter(DeliveryPickupPoint)", "toString(...)")
    }
}
