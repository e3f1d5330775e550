/*
 * Converts CartPosition to and from JSON for Moshi: ids, shop and product links, quantity,
 * creation date and nested position, product, prices, shop and schema. fromJson reads each key
 * into a local. For most properties it also clears a bit in mask0, so afterwards the mask shows
 * which tracked keys never appeared. If every tracked key was seen, it calls the constructor
 * directly. Otherwise it uses a reflectively found constructor that takes the mask, and caches
 * that constructor in constructorRef. toJson writes all seventeen keys in the same order as
 * options.
 */
package by.dorrinix.catalog.core.api.cart

import android.net.Uri
import by.dorrinix.catalog.core.api.price.PriceContainer
import by.dorrinix.catalog.core.api.product.Product
import by.dorrinix.catalog.core.api.shop.Shop
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import f10.f_2
import java.lang.reflect.Constructor
import java.util.Date

@Suppress("NAME_SHADOWING", "DEPRECATION")
public class CartPositionJsonAdapter(moshi: Moshi) : JsonAdapter<CartPosition>() {
    /**
     * A name's index here is both its branch number in fromJson and the bit it clears in mask0.
     * For example, created_at is index 8 and clears bit 8. Inserting a name means renumbering
     * branches and recomputing every mask constant.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "user_id",
        "shop_id",
        "shop_url",
        "product_id",
        "product_url",
        "position_id",
        "quantity",
        "created_at",
        "position",
        "product",
        "price",
        "discount",
        "cost",
        "total",
        "shop",
        "schema",
    )

    /**
     * Each adapter serves every property of its type; longAdapter handles id, user_id, shop_id and
     * product_id. The trailing name is one property it serves, not a limit.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    /**
     * Uri and Date are platform classes Moshi will not reflect over, so these lookups need
     * adapters registered on the Moshi passed in.
     */
    private val uriAdapter: JsonAdapter<Uri?> =
        moshi.adapter(Uri::class.java, emptySet(), "shopUrl")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "positionId")

    /**
     * A boxed Integer lets quantity stay null when absent.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "quantity")

    private val dateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "createdAt")

    private val positionAdapter: JsonAdapter<Position?> =
        moshi.adapter(Position::class.java, emptySet(), "position")

    private val productAdapter: JsonAdapter<Product?> =
        moshi.adapter(Product::class.java, emptySet(), "product")

    private val priceContainerAdapter: JsonAdapter<PriceContainer?> =
        moshi.adapter(PriceContainer::class.java, emptySet(), "price")

    private val totalPriceAdapter: JsonAdapter<CartPositionTotalPrice?> =
        moshi.adapter(CartPositionTotalPrice::class.java, emptySet(), "total")

    private val shopAdapter: JsonAdapter<Shop?> =
        moshi.adapter(Shop::class.java, emptySet(), "shop")

    @Volatile
    private var constructorRef: Constructor<CartPosition>? = null

    public override fun fromJson(reader: JsonReader): CartPosition {
        reader.f()
        var id: Long? = null
        var userId: Long? = null
        var shopId: Long? = null
        var shopUrl: Uri? = null
        var productId: Long? = null
        var productUrl: Uri? = null
        var positionId: String? = null
        var quantity: Int? = null
        var createdAt: Date? = null
        var position: Position? = null
        var product: Product? = null
        var price: PriceContainer? = null
        var discount: PriceContainer? = null
        var cost: PriceContainer? = null
        var total: CartPositionTotalPrice? = null
        var shop: Shop? = null
        var schema: String? = null
        // The mask starts with all 32 bits set. Each tracked key that appears clears the bit at
        // its index, so a bit still set marks an absent key. A key given as JSON null still clears
        // its bit, so its property gets null rather than a default.
        var mask0 = -1
        while (reader.w()) {
            when (reader.J0(options)) {
                -1 -> {
                    reader.L0()
                    reader.M0()
                }
                0 -> {
                    id = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    userId = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                // shop_id, position_id and quantity clear no bit, so bits 2, 6 and 7 stay set on
                // every parse.
                2 -> shopId = longAdapter.fromJson(reader)
                3 -> {
                    shopUrl = uriAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    productId = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    productUrl = uriAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> positionId = stringAdapter.fromJson(reader)
                7 -> quantity = integerAdapter.fromJson(reader)
                8 -> {
                    createdAt = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    position = positionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    product = productAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    price = priceContainerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    discount = priceContainerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    cost = priceContainerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    total = totalPriceAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    shop = shopAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    schema = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
            }
        }
        reader.p()
        // 0xfffe00c4 is the mask when every tracked key was seen: bits 0 to 16 are cleared except
        // 2, 6 and 7 (0x00c4), and bits 17 and up are never touched. For example, JSON without
        // "shop" leaves bit 15 set, giving 0xfffe80c4, so the else branch runs.
        return if (mask0 == 0xfffe00c4.toInt()) {
            @Suppress("UNCHECKED_CAST") CartPosition(
                id = id,
                userId = userId,
                shopId = shopId,
                shopUrl = shopUrl,
                productId = productId,
                productUrl = productUrl,
                positionId = positionId,
                quantity = quantity,
                createdAt = createdAt,
                position = position,
                product = product,
                price = price,
                discount = discount,
                cost = cost,
                total = total,
                shop = shop,
                schema = schema
            )
        } else {
            // Parameter types must match CartPosition's declared constructor exactly, or
            // getDeclaredConstructor throws NoSuchMethodException. The primitive int slot receives
            // mask0 and the last slot receives null.
            val localConstructor: Constructor<CartPosition> = this.constructorRef ?:
                CartPosition::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                Long::class.javaObjectType, Long::class.javaObjectType, Uri::class.java,
                Long::class.javaObjectType, Uri::class.java, String::class.java,
                Int::class.javaObjectType, Date::class.java, Position::class.java, Product::class.java,
                PriceContainer::class.java, PriceContainer::class.java, PriceContainer::class.java,
                CartPositionTotalPrice::class.java, Shop::class.java, String::class.java,
                Int::class.javaPrimitiveType, f_2.c).also {
                this.constructorRef = it
            }
            // Bits still set in mask0 make Kotlin's default-argument handling use those
            // parameters' declared defaults in place of the null locals. Keys that were present
            // keep the values read. An exception thrown inside the constructor arrives wrapped in
            // InvocationTargetException.
            localConstructor.newInstance(id, userId, shopId, shopUrl, productId, productUrl, positionId,
                quantity, createdAt, position, product, price, discount, cost, total, shop, schema,
                mask0, null)
        }
    }

    /**
     * Writes JSON names, not property names, in options order, so written output uses the keys
     * fromJson matches. A null position throws instead of becoming JSON null.
     */
    public override fun toJson(writer: JsonWriter, value: CartPosition?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.f()
        writer.x0("id")
        longAdapter.toJson(writer, value.id)
        writer.x0("user_id")
        longAdapter.toJson(writer, value.userId)
        writer.x0("shop_id")
        longAdapter.toJson(writer, value.shopId)
        writer.x0("shop_url")
        uriAdapter.toJson(writer, value.shopUrl)
        writer.x0("product_id")
        longAdapter.toJson(writer, value.productId)
        writer.x0("product_url")
        uriAdapter.toJson(writer, value.productUrl)
        writer.x0("position_id")
        stringAdapter.toJson(writer, value.positionId)
        writer.x0("quantity")
        integerAdapter.toJson(writer, value.quantity)
        writer.x0("created_at")
        dateAdapter.toJson(writer, value.createdAt)
        writer.x0("position")
        positionAdapter.toJson(writer, value.position)
        writer.x0("product")
        productAdapter.toJson(writer, value.product)
        writer.x0("price")
        priceContainerAdapter.toJson(writer, value.price)
        writer.x0("discount")
        priceContainerAdapter.toJson(writer, value.discount)
        writer.x0("cost")
        priceContainerAdapter.toJson(writer, value.cost)
        writer.x0("total")
        totalPriceAdapter.toJson(writer, value.total)
        writer.x0("shop")
        shopAdapter.toJson(writer, value.shop)
        writer.x0("schema")
        stringAdapter.toJson(writer, value.schema)
        writer.u()
    }

    /**
     * 34 is the exact length of the result: 21 for the prefix, 12 for CartPosition and 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CartPosition").append(')')
    }
}
