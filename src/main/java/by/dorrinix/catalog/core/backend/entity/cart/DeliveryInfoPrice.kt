/*
 * Gson-mapped delivery quote for one courier entry, combining delivery time in days, price,
 * payment types, installment totals and available time slots.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import by.dorrinix.catalog.core.backend.entity.delivery.PaymentTypes
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.core.backend.entity.prime.CartTimeslot
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must check each one before use; the two Boolean flags report
 * whether all positions can be delivered and whether retrieving delivery info failed.
 */
data class DeliveryInfoPrice(
    @SerializedName("delivery_time_in_days")
    val deliveryTimeInDays: Int?,
    @SerializedName("delivery_price")
    val deliveryPrice: PriceContainer?,
    @SerializedName("is_all_positions_can_be_delivered")
    val isAllPositionsCanBeDelivered: Boolean?,
    @SerializedName("is_error_retrieve_delivery_info")
    val isErrorRetrieveDeliveryInfo: Boolean?,
    @SerializedName("payment_types")
    val paymentTypes: PaymentTypes?,
    @SerializedName("total_installment_prices")
    val totalInstallmentPrices: InstallmentPrice?,
    @SerializedName("time_slots")
    val timeSlots: List<CartTimeslot>?
)
