/*
 * Holds one offer as the server sends it: prices split into position, regular, total, delivered
 * and undelivered amounts, plus payment, delivery, warranty and stock details and the nested
 * product. Moshi builds it from JSON through the generated adapter. Parcelize lets the same object
 * be written into a Parcel and read back, so it can pass between Android components.
 */
package by.dorrinix.catalog.core.api.offer

import android.os.Parcelable
import by.dorrinix.catalog.core.api.cart.TallaZa
import by.dorrinix.catalog.core.api.cart.InstallmentPrice
import by.dorrinix.catalog.core.api.credit.MonthlyPaymentInfo
import by.dorrinix.catalog.core.api.delivery.PaymentTypes
import by.dorrinix.catalog.core.api.price.PriceContainer
import by.dorrinix.catalog.core.api.prime.PrimeInfo
import by.dorrinix.catalog.core.api.product.Product
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Offer(
    @Json(name = "id") val id: String?,
    @Json(name = "entry_id") val entryId: Long?,
    @Json(name = "position_price") val price: PriceContainer?,
    @Json(name = "regular_price") val regularPrice: PriceContainer?,
    @Json(name = "position_discount") val positionDiscount: PriceContainer?,
    @Json(name = "discount") val discount: PriceContainer?,
    @Json(name = "price") val totalPrice: PriceContainer?,
    @Json(name = "cost") val cost: PriceContainer?,
    @Json(name = "installment_prices") val installmentPrices: InstallmentPrice?,
    @Json(name = "available_payment_types") val availablePaymentTypes: PaymentTypes?,
    @Json(name = "tellenix_info") val tallaZa: TallaZa?,
    @Json(name = "promotions") val promotions: OfferDeliveryPromotion?,
    @Json(name = "delivery") val deliveries: OfferDeliveries?,
    @Json(name = "product_id") val productId: Long?,
    @Json(name = "article") val article: String?,
    @Json(name = "shop_id") val shopId: Long?,
    @Json(name = "od_status") val dealerStatus: OfferDealerStatus?,
    @Json(name = "comment") val comment: String?,
    @Json(name = "user_comment") val userComment: String?,
    @Json(name = "producer") val producer: String?,
    @Json(name = "importer") val importer: String?,
    @Json(name = "service_centers") val services: String?,
    @Json(name = "warranty") val warrantyPeriod: Int?,
    @Json(name = "product_life_time") val lifetimePeriod: Int?,
    @Json(name = "is_cashless") val cashlessAvailable: Boolean?,
    @Json(name = "is_highlight_promotion_winner") val promoted: Boolean?,
    @Json(name = "product") val product: Product?,
    @Json(name = "quantity") val productAmount: Int?,
    @Json(name = "delivered_quantity") val deliveredQuantity: Int?,
    @Json(name = "stock_status") val stockStatus: StockStatus?,
    @Json(name = "prime_info") val primeInfo: PrimeInfo?,
    @Json(name = "by_parts_info") val creditInfo: MonthlyPaymentInfo?,
    @Json(name = "delivered_cost") val deliveredCost: PriceContainer?,
    @Json(name = "delivered_price") val deliveredPrice: PriceContainer?,
    @Json(name = "undelivered_cost") val undeliveredCost: PriceContainer?,
    @Json(name = "undelivered_price") val undeliveredPrice: PriceContainer?,
    @Json(name = "delivered_discount") val deliveredDiscount: PriceContainer?,
    @Json(name = "undelivered_discount") val undeliveredDiscount: PriceContainer?
) : Parcelable
