/*
 * Converts CartPositionsShippingItem to and from JSON with Moshi. fromJson fills four nullable
 * locals as names are matched, then builds the item once the object has been read. toJson writes
 * the same four properties back under their JSON names. The type, string and pickups-list adapters
 * are looked up once from the Moshi instance passed in and reused on every call.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.vk.api.sdk.okhttp.b_2
import shipping.ShippingType

class CartPositionsShippingItemJsonAdapter(moshi: Moshi) : JsonAdapter<CartPositionsShippingItem>() {
    /**
     * Branch numbers in fromJson follow this order, so "price_text" at position 2 is read by
     * branch 2 into priceText.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "price_text", "pickups")

    private val typeAdapter: JsonAdapter<ShippingType?> = moshi.adapter(ShippingType::class.java, emptySet(), "type")

    /**
     * This adapter is shared by title and priceText; the "title" argument only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * b_2.l1 supplies the List-of-CartPositionsShippingPickup type for which Moshi resolves the
     * pickups adapter.
     */
    private val pickupsAdapter: JsonAdapter<List<CartPositionsShippingPickup>?> = moshi.adapter(
        b_2.l1(List::class.java, CartPositionsShippingPickup::class.java), emptySet(), "pickups"
    )

    override fun fromJson(reader: JsonReader): CartPositionsShippingItem {
        reader.f()

        var type: ShippingType? = null
        var title: String? = null
        var priceText: String? = null
        var pickups: List<CartPositionsShippingPickup>? = null

        // A -1 result assigns nothing and calls L0 then M0. Names missing from the JSON leave
        // their locals null, and a repeated name keeps its last value.
        while (reader.w()) {
            when (reader.J0(this.options)) {
                -1 -> {
                    reader.L0()
                    reader.M0()
                }

                0 -> type = this.typeAdapter.fromJson(reader)
                1 -> title = this.stringAdapter.fromJson(reader)
                2 -> priceText = this.stringAdapter.fromJson(reader)
                3 -> pickups = this.pickupsAdapter.fromJson(reader)
            }
        }
        reader.p()
        return CartPositionsShippingItem(type, title, priceText, pickups)
    }

    override fun toJson(writer: JsonWriter, value: CartPositionsShippingItem?) {
        // A null item throws instead of being written; wrap the adapter with nullSafe to write
        // nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.f()
        // Each property goes to its adapter even when null, in options order.
        writer.x0("type")
        this.typeAdapter.toJson(writer, value.type)
        writer.x0("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.x0("price_text")
        this.stringAdapter.toJson(writer, value.priceText)
        writer.x0("pickups")
        this.pickupsAdapter.toJson(writer, value.pickups)
        writer.u()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CartPositionsShippingItem)"
    }
}
