/*
 * Holds a single cart line as parsed by Moshi: the shop and product it points to, the quantity,
 * and the price, discount, cost and total amounts. Every property is nullable, so a sparse JSON
 * payload still parses.
 */
package by.dorrinix.catalog.core.api.cart

import android.net.Uri
import by.dorrinix.catalog.core.api.price.PriceContainer
import by.dorrinix.catalog.core.api.product.Product
import by.dorrinix.catalog.core.api.shop.Shop
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * When built in code, shopId, positionId and quantity have no defaults and must be passed, even if
 * as null. Every other property defaults to null.
 */
@JsonClass(generateAdapter = true)
data class CartPosition(
    @Json(name = "id")
    val id: Long? = null,
    @Json(name = "user_id")
    val userId: Long? = null,
    @Json(name = "shop_id")
    val shopId: Long?,
    @Json(name = "shop_url")
    val shopUrl: Uri? = null,

    @Json(name = "product_id")
    val productId: Long? = null,
    @Json(name = "product_url")
    val productUrl: Uri? = null,
    @Json(name = "position_id")
    val positionId: String?,

    @Json(name = "quantity")
    val quantity: Int?,
    @Json(name = "created_at")
    val createdAt: Date? = null,
    @Json(name = "position")
    val position: Position? = null,
    @Json(name = "product")
    val product: Product? = null,
    @Json(name = "price")
    val price: PriceContainer? = null,
    @Json(name = "discount")
    val discount: PriceContainer? = null,
    @Json(name = "cost")
    val cost: PriceContainer? = null,
    @Json(name = "total")
    val total: CartPositionTotalPrice? = null,

    val shop: Shop? = null,
    val schema: String? = null,
)
