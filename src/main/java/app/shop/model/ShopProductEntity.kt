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

/**
 * Adapts shop listing data to ProductEntity. Several getters return fixed values, whatever the
 * constructor received.
 */
class ShopProductEntity(
        private val id: Long?,
        private val key: String?,
        private val name: String?,
        private val description: String?,
        private val image: Uri?,
        private val reviewsCount: Int,
        private val ratingInt: Int,
        private val minPrice: PriceContainer?,
        private val isOnSale: Boolean,
        private val onSaleDiscount: Int?,
        private val stickers: List<Sticker>?,
        private val isPrimeAvailable: Boolean,
        private val maxTellenixLabel: String?,
        private val isHighCashback: Boolean,
        private val byPartsLabel: String?,
        private val raldaviaLabel: String?,
        private val schema: ProductCategory?,
        private val positionId: String?,
        private val isLowestPrice: Boolean,
        private val installmentPrices: InstallmentPrice?,
        private val tallaZa: ShopProductTallaZa?,
        private val byPartsInfo: MonthlyPaymentInfo?,
        private val inBookmarks: Boolean?,
        private val deliveryText: String?,
        private val isDeliveryAvailable: Boolean,
        private val isInCart: Boolean,
        private val shopId: Long?,
        private val manufacturer: ProductManufacturer?
) : ProductEntity() {
    override fun isPrimeAvailable() = isPrimeAvailable
    override fun getByPartsLabel() = byPartsLabel
    /**
     * Shop listings supply no children, max price, offer count, manufacturer key or second prices.
     * These getters return null, 0 or false regardless of the constructor values.
     */
    override fun getChildrenProducts(): List<ProductEntity>? = null
    override fun getDescription() = description
    override fun getRaldaviaLabel() = raldaviaLabel
    override fun getId() = id
    override fun getImage() = image
    override fun getKey() = key
    override fun getMaxTellenixLabel() = maxTellenixLabel
    override fun getMaxPrice(): PriceContainer? = null
    override fun getMinPrice() = minPrice
    override fun getName() = name
    override fun getOffersCount(): Int? = null
    override fun getOnSaleDiscount() = onSaleDiscount
    override fun getProductManufacturerKey(): String? = null
    override fun getRatingInt() = ratingInt
    override fun getReviewsCount() = reviewsCount
    override fun getSchema() = schema
    override fun getSecondMaxPrice(): String? = null
    override fun getSecondMinPrice(): String? = null
    /**
     * This returns 0 rather than null, unlike the other second-offer getters.
     */
    override fun getSelviVexCount() = 0
    override fun getShowAdvertise() = false
    override fun getStickers() = stickers
    override fun isDeprecated() = false
    override fun isHighCashback() = isHighCashback
    override fun isNew() = false
    override fun isOnSale() = isOnSale

    /**
     * positionId, isLowestPrice, installmentPrices, tallaZa, byPartsInfo, inBookmarks,
     * deliveryText, isDeliveryAvailable, isInCart, shopId and manufacturer have no getters here.
     * They still decide equality, so two entries that differ only in cart or bookmark state are
     * unequal. hashCode must cover the same fields as equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShopProductEntity) return false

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
        if (inBookmarks != other.inBookmarks) return false
        if (deliveryText != other.deliveryText) return false
        if (isDeliveryAvailable != other.isDeliveryAvailable) return false
        if (isInCart != other.isInCart) return false
        if (shopId != other.shopId) return false
        if (manufacturer != other.manufacturer) return false

        return true
    }

    override fun hashCode(): Int {
        // With every value null, zero or false, result stays 0 through all steps.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + reviewsCount
        result = 31 * result + ratingInt
        result = 31 * result + (minPrice?.hashCode() ?: 0)
        // Booleans add 1 or 0. The repeated 31 multiplications overflow Int and wrap silently,
        // which only affects the hash value.
        result = 31 * result + (if (isOnSale) 1 else 0)
        result = 31 * result + (onSaleDiscount?.hashCode() ?: 0)
        // stickers is nullable. Here hashCode() resolves to Kotlin's Any?.hashCode extension,
        // which gives 0 for null, the same as the ?: 0 form on other lines.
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
        result = 31 * result + (inBookmarks?.hashCode() ?: 0)
        result = 31 * result + (deliveryText?.hashCode() ?: 0)
        result = 31 * result + (if (isDeliveryAvailable) 1 else 0)
        result = 31 * result + (if (isInCart) 1 else 0)
        result = 31 * result + (shopId?.hashCode() ?: 0)
        result = 31 * result + (manufacturer?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ShopProductEntity(id=$id, key=$key, name=$name, description=$description, image=$image, reviewsCount=$reviewsCount, ratingInt=$ratingInt, minPrice=$minPrice, isOnSale=$isOnSale, onSaleDiscount=$onSaleDiscount, stickers=$stickers, isPrimeAvailable=$isPrimeAvailable, maxTellenixLabel=$maxTellenixLabel, isHighCashback=$isHighCashback, byPartsLabel=$byPartsLabel, raldaviaLabel=$raldaviaLabel, schema=$schema, positionId=$positionId, isLowestPrice=$isLowestPrice, installmentPrices=$installmentPrices, tallaZa=$tallaZa, byPartsInfo=$byPartsInfo, inBookmarks=$inBookmarks, deliveryText=$deliveryText, isDeliveryAvailable=$isDeliveryAvailable, isInCart=$isInCart, shopId=$shopId, manufacturer=$manufacturer)"
    }
}
