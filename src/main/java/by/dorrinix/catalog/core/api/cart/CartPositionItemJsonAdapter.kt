/*
 * Converts CartPositionItem to and from JSON for Moshi, one key per property. fromJson keeps a
 * nullable local for each property and fills it as its key turns up. After the loop it builds the
 * item from those locals, so a key that never appears leaves its property null. toJson writes the
 * seven keys in the same order as options. Nested values go through adapters taken from the Moshi
 * instance, and properties that share a type share one adapter.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("NAME_SHADOWING", "DEPRECATION")
public class CartPositionItemJsonAdapter(moshi: Moshi) : JsonAdapter<CartPositionItem>() {
    /**
     * A name's position in this list is its branch number in fromJson, so reordering names means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "price",
        "discount",
        "cost",
        "stock",
        "article",
        "comment",
        "warranty",
    )

    /**
     * This one adapter serves price, discount and cost, since all three are PriceContainer.
     */
    private val priceAdapter: JsonAdapter<PriceContainer?> =
        moshi.adapter(PriceContainer::class.java, emptySet(), "price")

    private val stockAdapter: JsonAdapter<CartItemStock?> =
        moshi.adapter(CartItemStock::class.java, emptySet(), "stock")

    private val articleAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "article")

    /**
     * javaObjectType asks for a boxed Integer, so a missing or null warranty can stay null.
     */
    private val warrantyAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "warranty")

    public override fun fromJson(reader: JsonReader): CartPositionItem {
        reader.f()
        var price: PriceContainer? = null
        var discount: PriceContainer? = null
        var cost: PriceContainer? = null
        var stock: CartItemStock? = null
        var article: String? = null
        var comment: String? = null
        var warranty: Int? = null
        while (reader.w()) {
            // Branches 0 to 6 follow the order of names in options. Branch -1 takes any other name
            // and assigns nothing. A repeated key overwrites the earlier value.
            when (reader.J0(options)) {
                -1 -> {
                    reader.L0()
                    reader.M0()
                }
                0 -> price = priceAdapter.fromJson(reader)
                1 -> discount = priceAdapter.fromJson(reader)
                2 -> cost = priceAdapter.fromJson(reader)
                3 -> stock = stockAdapter.fromJson(reader)
                4 -> article = articleAdapter.fromJson(reader)
                // The comment shares articleAdapter, the String adapter, with article.
                5 -> comment = articleAdapter.fromJson(reader)
                6 -> warranty = warrantyAdapter.fromJson(reader)
            }
        }
        reader.p()
        return CartPositionItem(
            price = price,
            discount = discount,
            cost = cost,
            stock = stock,
            article = article,
            comment = comment,
            warranty = warranty,
        )
    }

    public override fun toJson(writer: JsonWriter, value: CartPositionItem?) {
        // A null item throws rather than being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.f()
        writer.x0("price")
        priceAdapter.toJson(writer, value.price)
        writer.x0("discount")
        priceAdapter.toJson(writer, value.discount)
        writer.x0("cost")
        priceAdapter.toJson(writer, value.cost)
        writer.x0("stock")
        stockAdapter.toJson(writer, value.stock)
        writer.x0("article")
        articleAdapter.toJson(writer, value.article)
        writer.x0("comment")
        articleAdapter.toJson(writer, value.comment)
        writer.x0("warranty")
        warrantyAdapter.toJson(writer, value.warranty)
        writer.u()
    }

    /**
     * 38 is the exact length of the result: 21 characters of prefix, 16 of class name and 1
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CartPositionItem").append(')')
    }
}
