/*
 * Describes one shop's offer for a product as returned by the API. It combines identifiers, name,
 * images, pricing, installment and credit options, delivery, cashback, sale, manufacturer and
 * review data, with every field nullable.
 */
package by.dorrinix.catalog.core.api.shop

import by.dorrinix.catalog.core.api.cart.InstallmentPrice
import by.dorrinix.catalog.core.api.credit.MonthlyPaymentInfo
import by.dorrinix.catalog.core.api.price.PriceContainer
import by.dorrinix.catalog.core.api.product.ProductCategory
import by.dorrinix.catalog.core.api.product.ProductManufacturer
import by.dorrinix.catalog.core.api.product.Sticker
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import credit.Credit

/**
 * Moshi binds each snake_case JSON key to its property, and some keys differ from the property
 * names, such as tellenix_info feeding tallaZa and schema feeding a ProductCategory. isLowestPrice
 * falls back to false only when its key is absent, while an explicit JSON null still gives null.
 */
@JsonClass(generateAdapter = true)
data class ShopProduct(
    @Json(name = "shop_id") val shopId: Long?,
    @Json(name = "position_id") val positionId: String?,
    @Json(name = "product_id") val productId: Long?,
    @Json(name = "product_key") val productKey: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "images") val images: ShopProductImage?,
    @Json(name = "description") val description: List<String>?,
    @Json(name = "in_bookmarks") val inBookmarks: Boolean?,
    @Json(name = "is_prime") val isPrime: Boolean?,
    @Json(name = "reviews") val reviews: ShopProductReviews?,
    @Json(name = "price") val price: PriceContainer?,
    @Json(name = "installment_prices") val installmentPrices: InstallmentPrice?,
    @Json(name = "stickers") val stickers: List<Sticker>?,
    @Json(name = "delivery") val delivery: ShopProductDelivery?,
    @Json(name = "prime_delivery") val primeDelivery: ShopProductPrimeDelivery?,
    @Json(name = "tellenix_info") val tallaZa: ShopProductTallaZa?,
    @Json(name = "by_parts_info") val byPartsInfo: MonthlyPaymentInfo?,
    @Json(name = "sale") val sale: ShopProductSale?,
    @Json(name = "is_lowest_price") val isLowestPrice: Boolean? = false,
    @Json(name = "manufacturer") val manufacturer: ProductManufacturer?,
    @Json(name = "schema") val schema: ProductCategory?,
    @Json(name = "credits") val credits: List<Credit>?,
)
