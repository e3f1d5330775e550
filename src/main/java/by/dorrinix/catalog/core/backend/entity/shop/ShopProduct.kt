/*
 * Holds one shop's offer of a product, read from JSON by Gson with each property bound to its
 * snake_case key. Nested objects such as images, delivery, prime delivery, price and cashback info
 * map to their own classes. All properties except the two sale flags are nullable, so a missing
 * key leaves null instead of failing the parse.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import by.dorrinix.catalog.core.backend.entity.cart.InstallmentPrice
import by.dorrinix.catalog.core.backend.entity.credit.MonthlyPaymentInfo
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.backend.entity.product.ProductManufacturer
import by.dorrinix.catalog.core.backend.entity.product.ShopProductReviews
import by.dorrinix.catalog.core.backend.entity.product.Sticker
import com.google.gson.annotations.SerializedName

/**
 * The false defaults for on_sale and is_lowest_price hold even when Gson skips this constructor.
 * Non-null Boolean properties are JVM primitives that start as false, so callers need no null
 * checks for them.
 */
data class ShopProduct(
    @SerializedName("shop_id") val shopId: Long?,
    @SerializedName("position_id") val positionId: String?,
    @SerializedName("product_id") val productId: Long?,
    @SerializedName("product_key") val productKey: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("images") val images: ShopProductImage?,
    @SerializedName("description") val description: List<String>?,
    @SerializedName("in_bookmarks") val inBookmarks: Boolean?,
    @SerializedName("is_prime") val isPrime: Boolean?,
    @SerializedName("reviews") val reviews: ShopProductReviews?,
    @SerializedName("price") val price: PriceContainer?,
    @SerializedName("installment_prices") val installmentPrices: InstallmentPrice?,
    @SerializedName("stickers") val stickers: List<Sticker>?,
    @SerializedName("delivery") val delivery: ShopProductDelivery?,
    @SerializedName("prime_delivery") val primeDelivery: ShopProductPrimeDelivery?,
    @SerializedName("tellenix_info") val tallaZa: ShopProductTallaZa?,
    @SerializedName("by_parts_info") val byPartsInfo: MonthlyPaymentInfo?,
    @SerializedName("on_sale") val isOnSale: Boolean = false,
    @SerializedName("on_sale_discount") val onSaleDiscount: Int?,
    @SerializedName("is_lowest_price") val isLowestPrice: Boolean = false,
    @SerializedName("manufacturer") val manufacturer: ProductManufacturer?,
    @SerializedName("schema") val schema: ProductCategory?
)
