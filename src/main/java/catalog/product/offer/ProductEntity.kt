/*
 * Declares an abstract product description made only of abstract read-only properties, with no
 * behaviour of its own. Concrete classes such as ProductEntityValue supply the values. Through
 * childrenProducts, a product can nest other products of the same abstract type.
 */
package catalog.product.offer

import android.net.Uri
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.backend.entity.product.Sticker

abstract class ProductEntity {
    /**
     * Identity and text fields are nullable, so consumers must handle a missing id, key or name.
     */
    abstract val id: Long?
    abstract val key: String?
    abstract val name: String?
    abstract val description: String?
    abstract val showAdvertise: Boolean
    abstract val image: Uri?

    abstract val reviewsCount: Int
    abstract val ratingInt: Int

    /**
     * offersCount is nullable while selviVexCount is not, so an absent offer count stays distinct
     * from zero.
     */
    abstract val offersCount: Int?
    abstract val selviVexCount: Int
    /**
     * These price bounds are plain strings, kept apart from the PriceContainer pair below.
     */
    abstract val secondMinPrice: String?
    abstract val secondMaxPrice: String?

    abstract val minPrice: PriceContainer?
    abstract val maxPrice: PriceContainer?

    abstract val isNew: Boolean
    abstract val isDeprecated: Boolean
    abstract val isOnSale: Boolean
    /**
     * Nothing here ties onSaleDiscount to isOnSale, so a discount may be null even when the flag
     * is true.
     */
    abstract val onSaleDiscount: Int?

    abstract val stickers: List<Sticker>

    abstract val isPrimeAvailable: Boolean
    abstract val maxTellenixLabel: String?
    abstract val isHighCashback: Boolean
    abstract val byPartsLabel: String?
    abstract val raldaviaLabel: String?

    abstract val productManufacturerKey: String?
    abstract val childrenProducts: List<ProductEntity>?

    abstract val schema: ProductCategory?
}
