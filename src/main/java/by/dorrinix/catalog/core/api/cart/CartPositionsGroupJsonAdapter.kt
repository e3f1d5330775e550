/*
 * Reads and writes CartPositionsGroup JSON through Moshi and hands each of its six fields to an
 * adapter fetched from Moshi at construction. A group nests other cart types: items is parsed
 * element by element by whatever adapter Moshi supplies for CartPositionsGroupItem, and payment
 * likewise for CartPositionsGroupPayment. fromJson collects values into nullable locals and
 * constructs the group after the loop; toJson emits the six keys in a fixed order.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.vk.api.sdk.okhttp.b_2

import util.AdapterNameUtil

class CartPositionsGroupJsonAdapter(moshi: Moshi) : JsonAdapter<CartPositionsGroup>() {
    /**
     * Position in this list selects the when branch in fromJson: shop is 0 and restrictions is 5.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("shop", "prime", "items", "payment", "shipping", "restrictions")

    val shopAdapter: JsonAdapter<CartPositionsShop?> = moshi.adapter(CartPositionsShop::class.java, emptySet(), "shop")

    /**
     * Boxed Boolean via javaObjectType, so prime can be null as the field type allows.
     */
    val primeAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "prime")

    val itemsAdapter: JsonAdapter<List<CartPositionsGroupItem>?> = moshi.adapter(b_2.l1(MutableList::class.java, CartPositionsGroupItem::class.java), emptySet(), "items")

    val paymentAdapter: JsonAdapter<CartPositionsGroupPayment?> = moshi.adapter(
        CartPositionsGroupPayment::class.java, emptySet(), "payment")

    val shippingAdapter: JsonAdapter<CartPositionsGroupShipping?> = moshi.adapter(CartPositionsGroupShipping::class.java, emptySet(), "shipping")

    val restrictionsAdapter: JsonAdapter<List<CartPositionsGroupRestriction>?> = moshi.adapter(b_2.l1(MutableList::class.java,
            CartPositionsGroupRestriction::class.java), emptySet(), "restrictions")

    override fun fromJson(reader: JsonReader): CartPositionsGroup {
        reader.f()
        var shopValue: CartPositionsShop? = null
        var primeValue: Boolean? = null
        var itemsValue: List<CartPositionsGroupItem>? = null
        var paymentValue: CartPositionsGroupPayment? = null
        var shippingValue: CartPositionsGroupShipping? = null
        var restrictionsValue: List<CartPositionsGroupRestriction>? = null
        while (reader.w()) {
            // A -1 result assigns nothing; a key seen twice overwrites its earlier value, and an
            // absent key leaves its local null.
            when (reader.J0(options)) {
                -1 -> {
                    reader.L0()
                    reader.M0()
                }

                0 -> shopValue = shopAdapter.fromJson(reader)
                1 -> primeValue = primeAdapter.fromJson(reader)
                2 -> itemsValue = itemsAdapter.fromJson(reader)
                3 -> paymentValue = paymentAdapter.fromJson(reader)
                4 -> shippingValue = shippingAdapter.fromJson(reader)
                5 -> restrictionsValue = restrictionsAdapter.fromJson(reader)
            }
        }
        reader.p()
        return CartPositionsGroup(shopValue, primeValue, itemsValue, paymentValue, shippingValue, restrictionsValue)
    }

    override fun toJson(writer: JsonWriter, value_: CartPositionsGroup?) {
        // Null input throws NullPointerException; use nullSafe() on the adapter to write null
        // groups.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.f()
        writer.x0("shop")
        shopAdapter.toJson(writer, value_.shop)
        writer.x0("prime")
        primeAdapter.toJson(writer, value_.prime)
        writer.x0("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.x0("payment")
        paymentAdapter.toJson(writer, value_.payment)
        writer.x0("shipping")
        shippingAdapter.toJson(writer, value_.shipping)
        writer.x0("restrictions")
        restrictionsAdapter.toJson(writer, value_.restrictions)
        writer.u()
    }

    override fun toString(): String {
        // 40 equals the character count of the name string passed next.
        return AdapterNameUtil.build(40, "GeneratedJsonAdapter(CartPositionsGroup)", "toString(...)")
    }
}
