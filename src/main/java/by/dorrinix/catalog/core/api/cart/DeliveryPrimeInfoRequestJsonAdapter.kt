/*
 * Reads and writes DeliveryPrimeInfoRequest as a JSON object with "positions", "coordinates" and
 * "promo". Three adapters come from Moshi at construction: a list of DeliveryInfoPositionsRequest,
 * a string-keyed map of PointCoordinates and a boxed Boolean. No parameter has a default, so
 * fromJson calls the constructor directly with whatever was read, null for missing keys, and needs
 * no mask or reflection.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.pickup_points.PointCoordinates
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.vk.api.sdk.okhttp.b_2
import jsonutil.ChangePaymentListener

class DeliveryPrimeInfoRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryPrimeInfoRequest>() {
    /**
     * The order here fixes the branch indices in fromJson: 0 is positions, 1 is coordinates and 2
     * is promo.
     */
    private val options = JsonReader.Options.of("positions", "coordinates", "promo")

    private val positionsType: ChangePaymentListener = b_2.l1(
        MutableList::class.java,
        DeliveryInfoPositionsRequest::class.java
    )
    private val positionsAdapter: JsonAdapter<List<DeliveryInfoPositionsRequest>?> = moshi.adapter(
        positionsType,
        emptySet(), "positions"
    )

    private val coordinatesAdapter: JsonAdapter<Map<String, PointCoordinates>?> = moshi.adapter(
        b_2.l1(
            MutableMap::class.java, kotlin.String::class.java,
            PointCoordinates::class.java
        ),
        emptySet(), "coordinates"
    )

    /**
     * The boxed Boolean type lets a JSON null become a null promo instead of an error.
     */
    private val promoAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "promo"
    )

    override fun fromJson(reader: JsonReader): DeliveryPrimeInfoRequest {
        reader.f()

        var positions: List<DeliveryInfoPositionsRequest>? = null
        var coordinates: Map<String, PointCoordinates>? = null
        var promo: Boolean? = null

        while (reader.w()) {
            when (reader.J0(options)) {
                0 -> positions = positionsAdapter.fromJson(reader)
                1 -> coordinates = coordinatesAdapter.fromJson(reader)
                2 -> promo = promoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.L0()
                    reader.M0()
                }
            }
        }
        reader.p()

        return DeliveryPrimeInfoRequest(
            positions,
            coordinates,
            promo
        )
    }

    /**
     * A null value throws. Otherwise every key is written in the same order as options, and each
     * value is handed to its adapter even when null.
     */
    override fun toJson(writer: JsonWriter, value: DeliveryPrimeInfoRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.f()
        writer.x0("positions")
        positionsAdapter.toJson(writer, value.positions)
        writer.x0("coordinates")
        coordinatesAdapter.toJson(writer, value.coordinates)
        writer.x0("promo")
        promoAdapter.toJson(writer, value.promo)
        writer.u()
    }

    /**
     * 46 is the exact length: 21 prefix characters, 24 for the class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("DeliveryPrimeInfoRequest").append(')')
    }
}
