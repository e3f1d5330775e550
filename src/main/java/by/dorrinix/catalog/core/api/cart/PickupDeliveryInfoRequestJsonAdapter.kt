/*
 * Converts PickupDeliveryInfoRequest to and from a JSON object with positions and promo keys.
 * fromJson reads each recognised key through its adapter, skips the rest, and then builds the
 * request. toJson writes both keys in that order. A missing key leaves its field null.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.Types

class PickupDeliveryInfoRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PickupDeliveryInfoRequest>() {
    /**
     * Index 0 is positions and index 1 is promo, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("positions", "promo")

    private val positionsAdapter: JsonAdapter<List<DeliveryInfoPositionsRequest>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            DeliveryInfoPositionsRequest::class.java), emptySet(), "positions")

    /**
     * Uses the boxed Boolean type, so promo can stay null instead of defaulting to false.
     */
    private val promoAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "promo")

    override fun fromJson(reader: JsonReader): PickupDeliveryInfoRequest {
        var positions: List<DeliveryInfoPositionsRequest>? = null
        var promo: Boolean? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> positions = positionsAdapter.fromJson(reader)
                // A JSON null for promo leaves it null, the same result as a missing key.
                1 -> promo = promoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return PickupDeliveryInfoRequest(
            positions, promo
        )
    }

    override fun toJson(writer: JsonWriter, value: PickupDeliveryInfoRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("positions")
        positionsAdapter.toJson(writer, value.positions)
        writer.name("promo")
        promoAdapter.toJson(writer, value.promo)
        writer.endObject()
    }

    /**
     * The capacity 47 is the length of the result: 21 characters for the prefix, 25 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("PickupDeliveryInfoRequest").append(')')
    }
}
