/*
 * Holds one cart entry, read by Gson through the SerializedName keys on its fields. Almost every
 * field is nullable, so a missing key leaves it null and callers must check. The companion factory
 * builds an entry in code from objects the caller already has, instead of from JSON.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import android.net.Uri
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.shop.Shop
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Only fields tagged with SerializedName map to JSON keys. shop has no key, so it stays null unless
 * passed in directly.
 */
data class CartPosition(
    @field:SerializedName("id") val id: Long,
    @field:SerializedName("user_id") val userId: Long? = null,
    @field:SerializedName("shop_id") val shopId: Long?,
    @field:SerializedName("shop_url") val shopUrl: Uri? = null,
    @field:SerializedName("product_id") val productId: Long? = null,
    @field:SerializedName("product_url") val productUrl: Uri? = null,
    @field:SerializedName("position_id") val positionId: String?,
    @field:SerializedName("product_key") val productKey: String? = null,
    @field:SerializedName("quantity") val quantity: Int?,
    @field:SerializedName("created_at") val createdAt: Date? = null,
    @field:SerializedName("position") val position: Position? = null,
    @field:SerializedName("product") val product: Product? = null,
    @field:SerializedName("price") val price: PriceContainer? = null,
    val shop: Shop? = null
) {
    companion object {
        /**
         * Sets only id, positionId, shopId, quantity, product, shop and position. userId, both
         * URLs, productId, productKey, createdAt and price stay null. quantity is a non-null Int
         * here, so every entry built this way has a quantity.
         */
        fun create(
            id: Long,
            positionId: String?,
            product: Product?,
            quantity: Int,
            shopId: Long?,
            shop: Shop?,
            position: Position?
        ) =
            CartPosition(
                id = id,
                positionId = positionId,
                shopId = shopId,
                quantity = quantity,
                product = product,
                shop = shop,
                position = position
            )
    }
}
