/*
 * Reads and writes DeliveryInfoPositionsRequest as a JSON object with "position_id" and
 * "quantity". Adapters for String and boxed Integer come from Moshi once at construction. fromJson
 * holds each value in a nullable local until the loop ends, and toJson writes both keys in that
 * fixed order.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeliveryInfoPositionsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryInfoPositionsRequest>() {
    /**
     * The order here sets the branch indices in fromJson: 0 is position_id and 1 is quantity, so
     * reordering one means reordering the other.
     */
    private val options = JsonReader.Options.of("position_id", "quantity")

    private val positionIdAdapter: JsonAdapter<String?> = moshi.adapter(
        kotlin.String::class.java,
        emptySet(), "positionId"
    )

    /**
     * The boxed Integer type lets a JSON null produce a null quantity instead of an error.
     */
    private val quantityAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "quantity"
    )

    override fun fromJson(reader: JsonReader): DeliveryInfoPositionsRequest {
        reader.f()

        var positionId: String? = null
        var quantity: Int? = null

        while (reader.w()) {
            when (reader.J0(options)) {
                0 -> positionId = positionIdAdapter.fromJson(reader)
                1 -> quantity = quantityAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.L0()
                    reader.M0()
                }
            }
        }
        reader.p()

        return DeliveryInfoPositionsRequest(
            positionId,
            quantity,
        )
    }

    override fun toJson(writer: JsonWriter, value: DeliveryInfoPositionsRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.f()
        writer.x0("position_id")
        positionIdAdapter.toJson(writer, value.positionId)
        writer.x0("quantity")
        quantityAdapter.toJson(writer, value.quantity)
        writer.u()
    }

    /**
     * 50 is the result's exact length: 21 prefix characters, 28 for the class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("DeliveryInfoPositionsRequest").append(')')
    }
}
