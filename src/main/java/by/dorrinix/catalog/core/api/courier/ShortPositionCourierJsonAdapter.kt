/*
 * Converts ShortPositionCourier to and from a JSON object with the keys price, time and
 * payment_types. Each value goes through a nested Moshi adapter obtained once in the constructor.
 * The key order in options must match the branch indices in fromJson, because selectName returns
 * the position of the matched key. Reading accepts the keys in any order, leaves a field null when
 * its key is absent, and discards keys it does not know.
 */
package by.dorrinix.catalog.core.api.courier

import by.dorrinix.catalog.core.api.delivery.PaymentTypes
import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ShortPositionCourierJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShortPositionCourier>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("price", "time",
            "payment_types")

    @JvmField
    val priceAdapter: JsonAdapter<PriceContainer> =
            moshi.adapter(PriceContainer::class.java, emptySet(), "price")

    @JvmField
    val timeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "time")

    @JvmField
    val paymentTypesAdapter: JsonAdapter<PaymentTypes?> =
            moshi.adapter(PaymentTypes::class.java, emptySet(), "paymentTypes")

    override fun fromJson(reader: JsonReader): ShortPositionCourier {
        var price: PriceContainer? = null
        var time: Int? = null
        var paymentTypes: PaymentTypes? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0, 1 or 2 for a known key and -1 otherwise; a repeated key is
            // read again, so its last value wins.
            when (reader.selectName(options)) {
                0 -> price = priceAdapter.fromJson(reader)
                1 -> time = timeAdapter.fromJson(reader)
                2 -> paymentTypes = paymentTypesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShortPositionCourier(
            price = price,
            time = time,
            paymentTypes = paymentTypes
        )
    }

    /**
     * All three names are emitted on every call; a null field passes through its nested adapter as
     * a JSON null, and unless serializeNulls is set, Moshi's writer then drops that name.
     */
    override fun toJson(writer: JsonWriter, value_: ShortPositionCourier?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price")
        priceAdapter.toJson(writer, value_.price)
        writer.name("time")
        timeAdapter.toJson(writer, value_.time)
        writer.name("payment_types")
        paymentTypesAdapter.toJson(writer, value_.paymentTypes)
        writer.endObject()
    }

    /**
     * Capacity 42 is the exact length of the appended text, so the builder never has to grow.
     */
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ShortPositionCourier").append(')')
    }
}
