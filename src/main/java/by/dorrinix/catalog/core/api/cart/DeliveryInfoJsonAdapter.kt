/*
 * Converts between a JSON object and DeliveryInfo, whose only mapped key is "courier", a map from
 * string keys to DeliveryInfoPrice values. The map adapter is resolved from Moshi once at
 * construction and serves both directions. fromJson keeps the value in a local until the loop ends
 * and then builds the result, and toJson writes the single key.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.delivery.DeliveryInfoPrice
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.vk.api.sdk.okhttp.b_2

class DeliveryInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryInfo>() {
    private val options = JsonReader.Options.of("courier")

    private val courierAdapter: JsonAdapter<Map<String, DeliveryInfoPrice>> = moshi.adapter(
        b_2.l1(
            MutableMap::class.java, kotlin.String::class.java,
            DeliveryInfoPrice::class.java
        ),
        emptySet(), "courier"
    )

    override fun fromJson(reader: JsonReader): DeliveryInfo {
        reader.f()

        var courier: Map<String, DeliveryInfoPrice>? = null

        while (reader.w()) {
            when (reader.J0(options)) {
                // Index 0 matches the only name in options, so if the key never appears, courier
                // stays null and DeliveryInfo receives null.
                0 -> courier = courierAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.L0()
                    reader.M0()
                }
            }
        }
        reader.p()

        return DeliveryInfo(
            courier
        )
    }

    override fun toJson(writer: JsonWriter, value: DeliveryInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.f()
        writer.x0("courier")
        courierAdapter.toJson(writer, value.courier)
        writer.u()
    }

    /**
     * 34 is the exact length of the built text: 21 prefix characters, 12 for the class name and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("DeliveryInfo").append(')')
    }
}
