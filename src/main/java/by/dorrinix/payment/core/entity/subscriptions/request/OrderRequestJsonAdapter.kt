/*
 * Converts OrderRequest to and from a JSON object with the keys "subscriptions" and
 * "payment_method", and fills in the constructor default when "payment_method" is absent. fromJson
 * records in a bit mask whether the defaulted value was read. It then calls either the plain
 * constructor or a defaults constructor that it looks up by reflection and caches in
 * constructorRef. toJson always writes both keys in a fixed order.
 */
package by.dorrinix.payment.core.entity.subscriptions.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

internal class OrderRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OrderRequest>() {
    /**
     * The order matters: selectName returns 0 for "subscriptions" and 1 for "payment_method",
     * which match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "subscriptions",
        "payment_method",
    )
    private val subscriptionsAdapter: JsonAdapter<List<Long>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            Long::class.javaObjectType,
        ),
        emptySet(), "subscriptions"
    )
    private val paymentMethodAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "paymentMethod"
    )
    /**
     * Looked up on first use and then reused by all threads; if two threads race, both store the
     * same constructor.
     */
    @Volatile private var constructorRef: Constructor<OrderRequest>? = null

    override fun fromJson(reader: JsonReader): OrderRequest {
        var subscriptions: List<Long>? = null
        var paymentMethod: String? = null
        // All bits start set, so every parameter counts as missing; bit 1 stands for
        // paymentMethod, the only parameter with a default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    subscriptions = subscriptionsAdapter.fromJson(reader)
                    if (subscriptions == null) {
                        // An explicit JSON null fails here with a JsonDataException; an absent key
                        // is caught later by missingProperty.
                        throw Util.unexpectedNull(
                            "subscriptions",
                            "subscriptions",
                            reader
                        )
                    }
                }
                1 -> {
                    paymentMethod = paymentMethodAdapter.fromJson(reader)
                    if (paymentMethod == null) {
                        throw Util.unexpectedNull(
                            "paymentMethod",
                            "payment_method",
                            reader
                        )
                    }
                    // Clears bit 1, so -1 becomes 0xfffffffd (-3) and the default "card" is not
                    // applied.
                    mask = mask and 0xfffffffdL.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped, and a repeated known key overwrites the earlier
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals -3 only when payment_method was read, so every value is present and the
        // direct constructor works; an absent key leaves the mask at -1.
        return if (mask == 0xfffffffdL.toInt()) {
            val subscriptionsNonNull = subscriptions ?: throw Util.missingProperty(
                "subscriptions",
                "subscriptions",
                reader
            )
            OrderRequest(
                subscriptionsNonNull,
                paymentMethod as String,
            )
        } else {
            // The defaults constructor takes both values, the int mask and a marker; because bit 1
            // is set, it swaps the null paymentMethod for "card".
            val localConstructor = this.constructorRef
                ?: OrderRequest::class.java.getDeclaredConstructor(
                    MutableList::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                subscriptions ?: throw Util.missingProperty(
                    "subscriptions",
                    "subscriptions",
                    reader
                ),
                paymentMethod,
                mask,
                null
            )
        }
    }

    /**
     * Null input is refused rather than written as JSON null; callers who need null must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: OrderRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscriptions")
        subscriptionsAdapter.toJson(writer, value_.subscriptions)
        writer.name("payment_method")
        paymentMethodAdapter.toJson(writer, value_.paymentMethod)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("OrderRequest").append(')')
    }
}
