/*
 * Converts ShortPositionPickupPoint to and from JSON with Moshi. The object holds a price, a time,
 * four Boolean payment flags and a list of items. Four adapters are looked up once, at
 * construction, and the single Boolean adapter serves all four flags. fromJson fills nullable
 * locals and builds the object at the end, so absent keys stay null. toJson writes all seven keys
 * in a fixed order.
 */
package by.dorrinix.catalog.core.api.pickup_points

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.vk.api.sdk.okhttp.b_2

class ShortPositionPickupPointJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShortPositionPickupPoint>() {
    /**
     * The position of a name in this list is its branch number in fromJson: 0 is min_price, 2 to 5
     * are the payment flags and 6 is items. The names must stay in step with the when.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "min_price",
            "time",
            "online_payment",
            "raldavia_payment",
            "cashless_payment",
            "by_parts_payment",
            "items",
        )

    /**
     * JSON keys differ from the property names here: min_price fills minDeliveryPrice, time fills
     * minDeliveryTime and items fills pickupPoints.
     */
    private val priceContainerAdapter: JsonAdapter<PriceContainer?> =
        moshi.adapter(
            PriceContainer::class.java,
            emptySet(),
            "minDeliveryPrice",
        )

    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "minDeliveryTime",
        )

    /**
     * Shared by all four flag keys; the "onlinePayment" label given to Moshi is not a JSON key and
     * does not tie the adapter to that one flag.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "onlinePayment",
        )

    /**
     * The List and ShortPositionPickupPointItem classes are passed to b_2.l1, and Moshi builds the
     * adapter for the type that call returns; the list property itself may be null.
     */
    private val pickupPointsAdapter: JsonAdapter<List<ShortPositionPickupPointItem>?> =
        moshi.adapter(
            b_2.l1(
                List::class.java,
                ShortPositionPickupPointItem::class.java,
            ),
            emptySet(),
            "pickupPoints",
        )

    override fun fromJson(reader: JsonReader): ShortPositionPickupPoint {
        reader.f()
        var minDeliveryPrice: PriceContainer? = null
        var minDeliveryTime: Int? = null
        var onlinePayment: Boolean? = null
        var raldaviaPayment: Boolean? = null
        var cashlessPayment: Boolean? = null
        var byPartsPayment: Boolean? = null
        var pickupPoints: List<ShortPositionPickupPointItem>? = null

        while (reader.w()) {
            // A repeated key overwrites the earlier value, because each branch reassigns its
            // local.
            when (reader.J0(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.L0()
                    reader.M0()
                }
                0 -> minDeliveryPrice = priceContainerAdapter.fromJson(reader)
                1 -> minDeliveryTime = integerAdapter.fromJson(reader)
                2 -> onlinePayment = booleanAdapter.fromJson(reader)
                3 -> raldaviaPayment = booleanAdapter.fromJson(reader)
                4 -> cashlessPayment = booleanAdapter.fromJson(reader)
                5 -> byPartsPayment = booleanAdapter.fromJson(reader)
                6 -> pickupPoints = pickupPointsAdapter.fromJson(reader)
            }
        }
        reader.p()
        // The arguments are positional, so their order must match the constructor exactly;
        // swapping two Boolean flags would still compile but would mix them up.
        return ShortPositionPickupPoint(
            minDeliveryPrice,
            minDeliveryTime,
            onlinePayment,
            raldaviaPayment,
            cashlessPayment,
            byPartsPayment,
            pickupPoints,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ShortPositionPickupPoint?,
    ) {
        // Nulls are refused here; use nullSafe() to write nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.f()
        writer.x0("min_price")
        priceContainerAdapter.toJson(writer, value_.minDeliveryPrice)
        writer.x0("time")
        integerAdapter.toJson(writer, value_.minDeliveryTime)
        writer.x0("online_payment")
        booleanAdapter.toJson(writer, value_.onlinePayment)
        writer.x0("raldavia_payment")
        booleanAdapter.toJson(writer, value_.raldaviaPayment)
        writer.x0("cashless_payment")
        booleanAdapter.toJson(writer, value_.cashlessPayment)
        writer.x0("by_parts_payment")
        booleanAdapter.toJson(writer, value_.byPartsPayment)
        writer.x0("items")
        pickupPointsAdapter.toJson(writer, value_.pickupPoints)
        writer.u()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShortPositionPickupPoint)"
}
