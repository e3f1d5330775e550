/*
 * Reads and writes a MasterCardOrderPromotion as a JSON object whose only known key,
 * "mastercard_free_delivery", is handed to the OrderDeliveryPromotion adapter from Moshi; other
 * keys are skipped on read.
 */
package by.dorrinix.catalog.core.api.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

internal class MasterCardOrderPromotionJsonAdapter(moshi: Moshi) : JsonAdapter<MasterCardOrderPromotion>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mastercard_free_delivery")

    private val mastercardFreeDeliveryAdapter: JsonAdapter<OrderDeliveryPromotion?> = moshi.adapter(
        OrderDeliveryPromotion::class.java, emptySet(), "mastercardFreeDelivery"
    )


    override  fun fromJson(reader: JsonReader): MasterCardOrderPromotion {
        reader.beginObject()
        // Stays null when the key is absent, and a repeated key overwrites the earlier value.
        var mastercardFreeDelivery: OrderDeliveryPromotion? = null
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> mastercardFreeDelivery = mastercardFreeDeliveryAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return MasterCardOrderPromotion(
            mastercardFreeDelivery
        )
    }

    override  fun toJson(writer: JsonWriter, value: MasterCardOrderPromotion?) {
        // A null promotion is rejected here, so a caller that must write null has to use the
        // nullSafe() wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("mastercard_free_delivery")
        mastercardFreeDeliveryAdapter.toJson(writer, value.mastercardFreeDelivery)

        writer.endObject()
    }

    /**
     * The first argument, 46, equals the length of the name string that follows.
     */
    override  fun toString(): String = AdapterNameUtil.buildName(46, "GeneratedJsonAdapter(MasterCardOrderPromotion)", "toString(...)")
}
