/*
 * Adapts one product position from a shop listing to the ProductEntity base type, so shop results
 * can go where generic product entries are used. Most base properties come straight from the
 * constructor, the rest are fixed in the class body, and the constructor also carries
 * shop-specific data such as delivery, cart, bookmark and installment details. equals, hashCode
 * and toString all cover the same 28 constructor values, with stickers taken after null is
 * replaced by an empty list.
 */
package app.shop.model

import android.net.Uri
import by.dorrinix.catalog.core.backend.entity.cart.InstallmentPrice
import by.dorrinix.catalog.core.backend.entity.credit.MonthlyPaymentInfo
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.backend.entity.product.ProductManufacturer
import by.dorrinix.catalog.core.backend.entity.product.Sticker
import by.dorrinix.catalog.core.backend.entity.shop.ShopProductTallaZa
import catalog.product.offer.ProductEntity

class ShopProductEntity(
        override val id: Long?,
        override val key: String?,
        override val name: String?,
        override val description: String?,
        override val image: Uri?,
        override val reviewsCount: Int,
        override val ratingInt: Int,
        override val minPrice: PriceContainer?,
        override val isOnSale: Boolean,
        override val onSaleDiscount: Int?,
        stickers: List<Sticker>?,
        override val isPrimeAvailable: Boolean,
        override val maxTellenixLabel: String?,
        override val isHighCashback: Boolean,
        override val byPartsLabel: String?,
        override val raldaviaLabel: String?,
        override val schema: ProductCategory?,
        val positionId: String?,
        val isLowestPrice: Boolean,
        val installmentPrices: InstallmentPrice?,
        val tallaZa: ShopProductTallaZa?,
        val byPartsInfo: MonthlyPaymentInfo?,
        val inBookmarks: Boolean?,
        val deliveryText: String?,
        val isDeliveryAvailable: Boolean,
        val isInCart: Boolean,
        val shopId: Long?,
        val manufacturer: ProductManufacturer?
) : ProductEntity() {
    /**
     * Shop listings supply no children, max price, manufacturer key or second prices. These
     * getters return null, 0 or false regardless of the constructor values. A position with a
     * price is the shop's one offer of the product.
     */
    override val childrenProducts: List<ProductEntity>? = null
    override val maxPrice: PriceContainer? = null
    /**
     * Worked out once at construction from minPrice: a position with a price reports 1, one
     * without reports 0, and the value is never null despite the Int? type.
     */
    override val offersCount: Int? = if (minPrice != null) 1 else 0
    override val productManufacturerKey: String? = null
    override val secondMaxPrice: String? = null
    override val secondMinPrice: String? = null
    override val selviVexCount = 0
    override val showAdvertise = false
    /**
     * The stickers parameter is not itself a property; this stores it with null replaced by an
     * empty list, so callers never see null and a null list and an empty list give equal entities.
     */
    override val stickers: List<Sticker> = stickers ?: emptyList()
    override val isDeprecated = false
    override val isNew = false

    /**
     * positionId, isLowestPrice, installmentPrices, tallaZa, byPartsInfo, inBookmarks,
     * deliveryText, isDeliveryAvailable, isInCart, shopId and manufacturer are shop-only fields.
     * They still decide equality, so two entries that differ only in cart or bookmark state are
     * unequal. hashCode must cover the same fields as equals.
     */
    override fun equals(other: Any?): Boolean {
        // Identity shortcut: an instance is always equal to itself without comparing fields.
        if (this === other) return true
        // Only another ShopProductEntity can match, so a different ProductEntity subclass holding
        // the same values is never equal under this method.
        if (other !is ShopProductEntity) return false

        // Fields are compared in constructor order and the first mismatch returns false; nullable
        // fields are equal when both are null.
        if (id != other.id) return false
        if (key != other.key) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (image != other.image) return false
        if (reviewsCount != other.reviewsCount) return false
        if (ratingInt != other.ratingInt) return false
        if (minPrice != other.minPrice) return false
        if (isOnSale != other.isOnSale) return false
        if (onSaleDiscount != other.onSaleDiscount) return false
        // Compares the normalized lists, so entities built with null stickers and with an empty
        // list compare equal, and otherwise lists must match element by element in order.
        if (stickers != other.stickers) return false
        if (isPrimeAvailable != other.isPrimeAvailable) return false
        if (maxTellenixLabel != other.maxTellenixLabel) return false
        if (isHighCashback != other.isHighCashback) return false
        if (byPartsLabel != other.byPartsLabel) return false
        if (raldaviaLabel != other.raldaviaLabel) return false
        if (schema != other.schema) return false
        if (positionId != other.positionId) return false
        if (isLowestPrice != other.isLowestPrice) return false
        if (installmentPrices != other.installmentPrices) return false
        if (tallaZa != other.tallaZa) return false
        if (byPartsInfo != other.byPartsInfo) return false
        // inBookmarks is a nullable Boolean, so null, false and true are three distinct states
        // here.
        if (inBookmarks != other.inBookmarks) return false
        if (deliveryText != other.deliveryText) return false
        if (isDeliveryAvailable != other.isDeliveryAvailable) return false
        if (isInCart != other.isInCart) return false
        if (shopId != other.shopId) return false
        if (manufacturer != other.manufacturer) return false

        return true
    }

    override fun hashCode(): Int {
        // Seeds with id's hash or 0 for null, then folds each field in as 31 * result + its hash
        // in the same order as equals; for example a null id and a key hashing to 5 give 31 * 0 +
        // 5 = 5. Int overflow simply wraps.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        // Int fields add their own value as their hash.
        result = 31 * result + reviewsCount
        result = 31 * result + ratingInt
        result = 31 * result + (minPrice?.hashCode() ?: 0)
        // Non-null Boolean fields add 1 for true and 0 for false.
        result = 31 * result + (if (isOnSale) 1 else 0)
        result = 31 * result + (onSaleDiscount?.hashCode() ?: 0)
        // A null stickers list is kept as an empty list, so it hashes as an empty list does.
        result = 31 * result + stickers.hashCode()
        result = 31 * result + (if (isPrimeAvailable) 1 else 0)
        result = 31 * result + (maxTellenixLabel?.hashCode() ?: 0)
        result = 31 * result + (if (isHighCashback) 1 else 0)
        result = 31 * result + (byPartsLabel?.hashCode() ?: 0)
        result = 31 * result + (raldaviaLabel?.hashCode() ?: 0)
        result = 31 * result + (schema?.hashCode() ?: 0)
        result = 31 * result + (positionId?.hashCode() ?: 0)
        result = 31 * result + (if (isLowestPrice) 1 else 0)
        result = 31 * result + (installmentPrices?.hashCode() ?: 0)
        result = 31 * result + (tallaZa?.hashCode() ?: 0)
        result = 31 * result + (byPartsInfo?.hashCode() ?: 0)
        // Unlike the non-null flags, this nullable Boolean adds its Boolean.hashCode, and null
        // adds 0.
        result = 31 * result + (inBookmarks?.hashCode() ?: 0)
        result = 31 * result + (deliveryText?.hashCode() ?: 0)
        result = 31 * result + (if (isDeliveryAvailable) 1 else 0)
        result = 31 * result + (if (isInCart) 1 else 0)
        result = 31 * result + (shopId?.hashCode() ?: 0)
        result = 31 * result + (manufacturer?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists all 28 values, stickers in normalized form, so a null list prints as an empty one.
     */
    override fun toString(): String {
        return "ShopProductEntity(id=$id, key=$key, name=$name, description=$description, image=$image, reviewsCount=$reviewsCount, ratingInt=$ratingInt, minPrice=$minPrice, isOnSale=$isOnSale, onSaleDiscount=$onSaleDiscount, stickers=$stickers, isPrimeAvailable=$isPrimeAvailable, maxTellenixLabel=$maxTellenixLabel, isHighCashback=$isHighCashback, byPartsLabel=$byPartsLabel, raldaviaLabel=$raldaviaLabel, schema=$schema, positionId=$positionId, isLowestPrice=$isLowestPrice, installmentPrices=$installmentPrices, tallaZa=$tallaZa, byPartsInfo=$byPartsInfo, inBookmarks=$inBookmarks, deliveryText=$deliveryText, isDeliveryAvailable=$isDeliveryAvailable, isInCart=$isInCart, shopId=$shopId, manufacturer=$manufacturer)"
    }
}
