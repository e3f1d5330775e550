/*
 * Converts ShortPositionPickupPointItem to and from JSON with Moshi. Each of the five values goes
 * through a nullable adapter that is looked up once, when this class is built. fromJson gathers
 * the values in locals that start as null and builds the item only at the end, so a key missing
 * from the input gives a null property. toJson writes all five keys in one fixed order, nulls
 * included.
 */
package by.dorrinix.catalog.core.api.pickup_points

import by.dorrinix.catalog.core.api.delivery.PaymentTypes
import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShortPositionPickupPointItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShortPositionPickupPointItem>() {
    /**
     * The branch numbers in fromJson follow this order: 0 is id and 4 is payment_types. Adding or
     * reordering a name here needs the same change in the when below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "coordinates", "time", "price", "payment_types")

    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "id",
        )

    private val coordinatesAdapter: JsonAdapter<PointCoordinates?> =
        moshi.adapter(
            PointCoordinates::class.java,
            emptySet(),
            "coordinates",
        )

    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "time",
        )

    private val priceContainerAdapter: JsonAdapter<PriceContainer?> =
        moshi.adapter(
            PriceContainer::class.java,
            emptySet(),
            "price",
        )

    /**
     * The last argument is a property name given to Moshi, not a JSON key; the key actually read
     * and written is "payment_types".
     */
    private val paymentTypesAdapter: JsonAdapter<PaymentTypes?> =
        moshi.adapter(
            PaymentTypes::class.java,
            emptySet(),
            "paymentTypes",
        )

    override fun fromJson(reader: JsonReader): ShortPositionPickupPointItem {
        reader.f()
        var id: Long? = null
        var coordinates: PointCoordinates? = null
        var deliveryTime: Int? = null
        var price: PriceContainer? = null
        var paymentTypes: PaymentTypes? = null

        while (reader.w()) {
            // If a key appears twice, the later value wins, because each branch simply reassigns
            // its local.
            when (reader.J0(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.L0()
                    reader.M0()
                }
                0 -> id = longAdapter.fromJson(reader)
                1 -> coordinates = coordinatesAdapter.fromJson(reader)
                // The JSON key "time" fills deliveryTime, the third constructor argument; toJson
                // reads it back from the time property.
                2 -> deliveryTime = integerAdapter.fromJson(reader)
                3 -> price = priceContainerAdapter.fromJson(reader)
                4 -> paymentTypes = paymentTypesAdapter.fromJson(reader)
            }
        }
        reader.p()
        // Never null: an empty object yields an item whose five properties are all null.
        return ShortPositionPickupPointItem(id, coordinates, deliveryTime, price, paymentTypes)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ShortPositionPickupPointItem?,
    ) {
        // Null is rejected rather than written as JSON null; callers that need null must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.f()
        writer.x0("id")
        longAdapter.toJson(writer, value_.id)
        writer.x0("coordinates")
        coordinatesAdapter.toJson(writer, value_.coordinates)
        writer.x0("time")
        integerAdapter.toJson(writer, value_.time)
        writer.x0("price")
        priceContainerAdapter.toJson(writer, value_.price)
        writer.x0("payment_types")
        paymentTypesAdapter.toJson(writer, value_.paymentTypes)
        writer.u()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShortPositionPickupPointItem)"
}
