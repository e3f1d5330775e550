/*
 * Converts between JSON and DeliveryPrimeInfo, reading and writing only the "courier" key as a
 * string-keyed map of DeliveryInfoPrice. The map adapter comes from Moshi once and serves both
 * directions. fromJson collects the value in a local and constructs the result after the loop, and
 * toJson passes the map, null or not, to that adapter.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.delivery.DeliveryInfoPrice
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.vk.api.sdk.okhttp.b_2

class DeliveryPrimeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryPrimeInfo>() {
    private val options = JsonReader.Options.of("courier")

    private val courierAdapter: JsonAdapter<Map<String, DeliveryInfoPrice>?> = moshi.adapter(
        b_2.l1(
            MutableMap::class.java, kotlin.String::class.java,
            DeliveryInfoPrice::class.java
        ),
        emptySet(), "courier"
    )

    override fun fromJson(reader: JsonReader): DeliveryPrimeInfo {
        reader.f()

        var courier: Map<String, DeliveryInfoPrice>? = null

        while (reader.w()) {
            when (reader.J0(options)) {
                // Index 0 is the only name in options, so a missing key leaves courier null.
                0 -> courier = courierAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.L0()
                    reader.M0()
                }
            }
        }
        reader.p()

        return DeliveryPrimeInfo(
            courier
        )
    }

    override fun toJson(writer: JsonWriter, value: DeliveryPrimeInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.f()
        writer.x0("courier")
        courierAdapter.toJson(writer, value.courier)
        writer.u()
    }

    /**
     * 39 is the exact length of the text: 21 prefix characters, 17 for the class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("DeliveryPrimeInfo").append(')')
    }
}
