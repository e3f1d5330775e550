package by.dorrinix.catalog.core.backend.entity.cart

import android.net.Uri
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.shop.Shop
import com.google.gson.annotations.SerializedName as JsonField
import java.util.Date

/**
 * Only fields tagged with JsonField map to JSON keys. shop has no key, so it stays null unless
 * passed in directly.
 */
data class CartPosition(
    @field:JsonField("id") val id: Long,
    @field:JsonField("user_id") val userId: Long? = null,
    @field:JsonField("shop_id") val shopId: Long?,
    @field:JsonField("shop_url") val shopUrl: Uri? = null,
    @field:JsonField("product_id") val productId: Long? = null,
    @field:JsonField("product_url") val productUrl: Uri? = null,
    @field:JsonField("position_id") val positionId: String?,
    @field:JsonField("product_key") val productKey: String? = null,
    @field:JsonField("quantity") val quantity: Int?,
    @field:JsonField("created_at") val createdAt: Date? = null,
    @field:JsonField("position") val position: Position? = null,
    @field:JsonField("product") val product: Product? = null,
    @field:JsonField("price") val price: PriceContainer? = null,
    val shop: Shop? = null
) {
    companion object {
        /**
         * Builds a position from parts already at hand. userId, the URLs, productKey, createdAt
         * and price stay null. quantity must be non-null here even though the field allows null.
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
