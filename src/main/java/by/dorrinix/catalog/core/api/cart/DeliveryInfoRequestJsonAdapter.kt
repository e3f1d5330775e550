/*
 * Reads and writes DeliveryInfoRequest, whose townIds parameter has a default, so fromJson must
 * tell Kotlin whether to apply that default. It tracks this in mask0, where bit 0 stands for
 * townIds, the first constructor parameter. If the key arrived, it calls the primary constructor.
 * Otherwise it calls the synthetic defaults constructor through reflection and caches the
 * Constructor in constructorRef. toJson ignores defaults and always writes all three keys.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.vk.api.sdk.okhttp.b_2
import jsonutil.ChangePaymentListener
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeliveryInfoRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryInfoRequest>() {
    private val options = JsonReader.Options.of("town_ids", "positions", "promo")

    private val townIdsType: ChangePaymentListener = b_2.l1(
        MutableList::class.java, kotlin.Int::class.javaObjectType
    )
    private val townIdsAdapter: JsonAdapter<List<Int>?> = moshi.adapter(
        townIdsType,
        emptySet(), "townIds"
    )

    private val positionsType: ChangePaymentListener = b_2.l1(
        MutableList::class.java,
        DeliveryInfoPositionsRequest::class.java
    )
    private val positionsAdapter: JsonAdapter<List<DeliveryInfoPositionsRequest>?> = moshi.adapter(
        positionsType,
        emptySet(), "positions"
    )

    private val promoAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "promo"
    )

    /**
     * This is filled on the first reflective construction and reused afterwards. Because it is
     * volatile, a value stored by one thread is visible to others, and a race only repeats the
     * same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DeliveryInfoRequest>? = null

    override fun fromJson(reader: JsonReader): DeliveryInfoRequest {
        var townIds: List<Int>? = null
        var positions: List<DeliveryInfoPositionsRequest>? = null
        var promo: Boolean? = null
        // It starts with every bit set, which asks for defaults everywhere, but Kotlin only
        // honours a set bit for a parameter that declares a default.
        var mask0 = -1
        reader.f()

        while (reader.w()) {
            when (reader.J0(options)) {
                0 -> {
                    townIds = townIdsAdapter.fromJson(reader)
                    // This clears the townIds bit: -1 and 0xfffffffe gives -2, so the value read
                    // for the key, null included, replaces the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> positions = positionsAdapter.fromJson(reader)
                2 -> promo = promoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.L0()
                    reader.M0()
                }
            }
        }

        reader.p()

        // -2 means only bit 0 was cleared. Since townIds is the sole defaulted parameter, nothing
        // is left to default.
        if (mask0 == -2) {
            // All parameters with defaults are present.
            return DeliveryInfoRequest(
                townIds,
                positions,
                promo
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, which will apply any absent defaults.
            val localConstructor = this.constructorRef ?: DeliveryInfoRequest::class.java.getDeclaredConstructor(
                MutableList::class.java,
                MutableList::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            .also { this.constructorRef = it }
            // The int argument is the mask that tells the synthetic constructor which parameters
            // get defaults, and the trailing null fills the marker parameter that only sets this
            // constructor's signature apart.
            return localConstructor.newInstance(
                townIds,
                positions,
                promo,
                mask0,
                /*DefaultConstructorMarker=*/null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DeliveryInfoRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.f()
        writer.x0("town_ids")
        townIdsAdapter.toJson(writer, value.townIds)
        writer.x0("positions")
        positionsAdapter.toJson(writer, value.positions)
        writer.x0("promo")
        promoAdapter.toJson(writer, value.promo)
        writer.u()
    }

    /**
     * 41 is the exact length: 21 prefix characters, 19 for the class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DeliveryInfoRequest").append(')')
    }
}
