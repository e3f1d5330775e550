/*
 * Holds what a widget shows for one product. Only key, fullName and image are required non-null,
 * and offers defaults to null and isPrimeAvailable to false when callers omit them.
 */
package app.widget.model

import android.net.Uri
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.core.backend.entity.product.Sale
import by.dorrinix.catalog.core.backend.entity.product.Sticker

data class ProductWidgetEntity(
    val key: String,
    val schema: String?,
    val manufacturer: String?,
    val fullName: String,
    val image: Uri,
    val stickers: List<Sticker>?,
    val priceMin: PriceContainer?,
    val priceMax: PriceContainer?,
    val sale: Sale?,
    val offers: Int? = null,
    val isPrimeAvailable:Boolean = false
)
