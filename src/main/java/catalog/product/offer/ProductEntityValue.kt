/*
 * Holds one immutable snapshot of every ProductEntity property, filled through its constructor.
 * Instances can be passed wherever the abstract type is expected. Because it is a data class,
 * equals, hashCode, copy and componentN are generated from all constructor parameters.
 */
package catalog.product.offer

import android.net.Uri
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.backend.entity.product.Sticker

/**
 * Equality compares every property. Two products with the same id but a different minPrice or
 * sticker list are therefore unequal. Nested childrenProducts compare through their own equals,
 * which is structural only if those objects are data classes too. copy is shallow, so a copied
 * instance shares the same stickers and childrenProducts list references.
 */
data class ProductEntityValue(
    override val id: Long?,
    override val key: String?,
    override val name: String?,
    override val description: String?,
    override val showAdvertise: Boolean,
    override val image: Uri?,
    override val reviewsCount: Int,
    override val ratingInt: Int,
    override val offersCount: Int?,
    override val selviVexCount: Int,
    override val secondMinPrice: String?,
    override val secondMaxPrice: String?,
    override val minPrice: PriceContainer?,
    override val maxPrice: PriceContainer?,
    override val isNew: Boolean,
    override val isDeprecated: Boolean,
    override val isOnSale: Boolean,
    override val onSaleDiscount: Int?,
    override val stickers: List<Sticker>,
    override val isPrimeAvailable: Boolean,
    override val maxTellenixLabel: String?,
    override val isHighCashback: Boolean,
    override val byPartsLabel: String?,
    override val raldaviaLabel: String?,
    override val productManufacturerKey: String?,
    override val childrenProducts: List<ProductEntity>?,
    override val schema: ProductCategory?,
) : ProductEntity() {

    // String form is labelled with the entity name "ProductEntity"
    override fun toString(): String =
        "ProductEntity(id=$id, key=$key, name=$name, description=$description, showAdvertise=$showAdvertise" +
            ", image=$image, reviewsCount=$reviewsCount, ratingInt=$ratingInt, offersCount=$offersCount" +
            ", selviVexCount=$selviVexCount, secondMinPrice=$secondMinPrice, secondMaxPrice=$secondMaxPrice" +
            ", minPrice=$minPrice, maxPrice=$maxPrice, isNew=$isNew, isDeprecated=$isDeprecated, isOnSale=$isOnSale" +
            ", onSaleDiscount=$onSaleDiscount, stickers=$stickers, isPrimeAvailable=$isPrimeAvailable" +
            ", maxTellenixLabel=$maxTellenixLabel, isHighCashback=$isHighCashback, byPartsLabel=$byPartsLabel" +
            ", raldaviaLabel=$raldaviaLabel, productManufacturerKey=$productManufacturerKey" +
            ", childrenProducts=$childrenProducts, schema=$schema)"
}
