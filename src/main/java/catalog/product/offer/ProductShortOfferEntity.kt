/*
 * Holds a short form of one product offer: ids, display fields, rating and review counts, optional
 * price, cart state and manufacturer, with most text fields nullable.
 */
package catalog.product.offer

import android.net.Uri
import app.raldavia.entity.RaldaviaEntity
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer

data class ProductShortOfferEntity(
    val id: Long,
    val shopId: Long,
    val key: String?,
    val positionId: String,
    val icon: Uri?,
    val name: String?,
    val reviewsRating: Int,
    val reviewsCount: Int,
    val shortDescription: String?,
    val raldavia: RaldaviaEntity?,
    val price: PriceContainer?,
    val isInCart: Boolean,
    val manufacturer: String?,
    val schema: String?,
)
