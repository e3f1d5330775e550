/*
 * Holds a compact offer summary with shop identity, icon, name, review figures, price and a cart
 * flag, but none of ProductOfferEntity's delivery terms.
 */
package by.dorrinix.catalog.core.mapping.entity.product

import android.net.Uri
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.core.mapping.entity.product.raldavia.RaldaviaEntity

/**
 * Unlike ProductOfferEntity, id is a Long and positionId cannot be null.
 */
data class ProductShortOfferEntity(
    val id: Long,
    val shopId: Long,
    val key: String?,
    val positionId: String,
    val icon: Uri?,
    val name: String?,
    val reviewsRating: Float,
    val reviewsCount: Int,
    val shortDescription: String?,
    val raldavia: RaldaviaEntity?,
    val price: PriceContainer?,
    val isInCart: Boolean
)
