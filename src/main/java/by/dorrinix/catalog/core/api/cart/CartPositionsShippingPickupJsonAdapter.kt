/*
 * Maps CartPositionsShippingPickup to and from JSON with Moshi, using a separate delegate adapter
 * for each property because each of the five has its own type. fromJson gathers the values into
 * nullable locals while names are matched, and constructs the pickup after the loop. toJson emits
 * the five properties back in the same order as options. All delegates come from the Moshi
 * instance passed to the constructor and are resolved once.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.delivery.PaymentTypes
import by.dorrinix.catalog.core.api.pickup_points.PickupPointInfo
import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CartPositionsShippingPickupJsonAdapter(moshi: Moshi) : JsonAdapter<CartPositionsShippingPickup>() {
    /**
     * The branch numbers in fromJson are positions in this list; for example, "payment" at
     * position 3 is read by branch 3. Renaming or reordering here requires the same change to
     * those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "term", "price", "payment", "info")

    /**
     * javaObjectType gives the boxed Long type here, and the boxed Integer type for term below,
     * matching the nullable id and term.
     */
    private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    private val termAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "term")

    private val priceAdapter: JsonAdapter<PriceContainer?> = moshi.adapter(PriceContainer::class.java, emptySet(), "price")

    private val paymentAdapter: JsonAdapter<PaymentTypes?> = moshi.adapter(PaymentTypes::class.java, emptySet(), "payment")

    private val infoAdapter: JsonAdapter<PickupPointInfo?> = moshi.adapter(PickupPointInfo::class.java, emptySet(), "info")

    override fun fromJson(reader: JsonReader): CartPositionsShippingPickup {
        reader.f()

        // All five values start null, and any name not found in the JSON leaves its value null in
        // the result.
        var id: Long? = null
        var term: Int? = null
        var price: PriceContainer? = null
        var payment: PaymentTypes? = null
        var info: PickupPointInfo? = null

        // -1 assigns nothing and runs L0 then M0. A name that appears twice keeps its later value,
        // since each branch simply overwrites its local.
        while (reader.w()) {
            when (reader.J0(this.options)) {
                -1 -> {
                    reader.L0()
                    reader.M0()
                }

                0 -> id = this.idAdapter.fromJson(reader)
                1 -> term = this.termAdapter.fromJson(reader)
                2 -> price = this.priceAdapter.fromJson(reader)
                3 -> payment = this.paymentAdapter.fromJson(reader)
                4 -> info = this.infoAdapter.fromJson(reader)
            }
        }
        reader.p()
        return CartPositionsShippingPickup(id, term, price, payment, info)
    }

    override fun toJson(writer: JsonWriter, value: CartPositionsShippingPickup?) {
        // Throws for a null pickup; callers writing nullable values wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.f()
        // Each property goes to its own adapter even when null, under the same names and in the
        // same order fromJson matches them.
        writer.x0("id")
        this.idAdapter.toJson(writer, value.id)
        writer.x0("term")
        this.termAdapter.toJson(writer, value.term)
        writer.x0("price")
        this.priceAdapter.toJson(writer, value.price)
        writer.x0("payment")
        this.paymentAdapter.toJson(writer, value.payment)
        writer.x0("info")
        this.infoAdapter.toJson(writer, value.info)
        writer.u()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CartPositionsShippingPickup)"
    }
}
