package by.dorrinix.catalog.core.backend.entity.shop

import by.dorrinix.catalog.core.backend.entity.cart.InstallmentPrice
import by.dorrinix.catalog.core.backend.entity.credit.MonthlyPaymentInfo
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.backend.entity.product.ProductManufacturer
import by.dorrinix.catalog.core.backend.entity.product.ShopProductReviews
import by.dorrinix.catalog.core.backend.entity.product.Sticker
import com.google.gson.annotations.SerializedName as b_2

/**
 * Only isOnSale and isLowestPrice default to false; every other property is nullable, so readers
 * must handle null for each. onSaleDiscount is independent of isOnSale and may be null even when
 * isOnSale is true. Data class equality compares all properties, including nested lists and
 * objects.
 */
data class ShopProduct(
    @b_2("shop_id") val shopId: Long?,
    @b_2("position_id") val positionId: String?,
    @b_2("product_id") val productId: Long?,
    @b_2("product_key") val productKey: String?,
    @b_2("name") val name: String?,
    @b_2("images") val images: ShopProductImage?,
    @b_2("description") val description: List<String>?,
    @b_2("in_bookmarks") val inBookmarks: Boolean?,
    @b_2("is_prime") val isPrime: Boolean?,
    @b_2("reviews") val reviews: ShopProductReviews?,
    @b_2("price") val price: PriceContainer?,
    @b_2("installment_prices") val installmentPrices: InstallmentPrice?,
    @b_2("stickers") val stickers: List<Sticker>?,
    @b_2("delivery") val delivery: ShopProductDelivery?,
    @b_2("prime_delivery") val primeDelivery: ShopProductPrimeDelivery?,
    @b_2("tellenix_info") val tallaZa: ShopProductTallaZa?,
    @b_2("by_parts_info") val byPartsInfo: MonthlyPaymentInfo?,
    @b_2("on_sale") val isOnSale: Boolean = false,
    @b_2("on_sale_discount") val onSaleDiscount: Int?,
    @b_2("is_lowest_price") val isLowestPrice: Boolean = false,
    @b_2("manufacturer") val manufacturer: ProductManufacturer?,
    @b_2("schema") val schema: ProductCategory?
)
