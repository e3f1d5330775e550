/*
 * Holds delivery terms read from JSON: days to deliver, the price, payment types, installment
 * totals and time slots. The fields are nullable with no defaults, so absent keys become null, and
 * the class is not Parcelable.
 */
package by.dorrinix.catalog.core.api.delivery

import by.dorrinix.catalog.core.api.cart.InstallmentPrice
import by.dorrinix.catalog.core.api.price.PriceContainer
import by.dorrinix.catalog.core.api.prime.CartTimeslot
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryInfoPrice(
    @Json(name = "delivery_time_in_days") val deliveryTimeInDays: Int?,
    @Json(name = "delivery_price") val deliveryPrice: PriceContainer?,
    @Json(name = "payment_types") val paymentTypes: PaymentTypes?,
    @Json(name = "total_installment_prices") val totalInstallmentPrices: InstallmentPrice?,
    @Json(name = "time_slots") val timeSlots: List<CartTimeslot>?,
)
