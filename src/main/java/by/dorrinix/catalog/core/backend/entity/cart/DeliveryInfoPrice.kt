package by.dorrinix.catalog.core.backend.entity.cart

import by.dorrinix.catalog.core.backend.entity.delivery.PaymentTypes
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.core.backend.entity.prime.CartTimeslot
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Every field is nullable, so a missing key decodes to null; treat a null flag as unknown, not
 * false.
 */
data class DeliveryInfoPrice(
    @JsonField("delivery_time_in_days")
    val deliveryTimeInDays: Int?,
    @JsonField("delivery_price")
    val deliveryPrice: PriceContainer?,
    @JsonField("is_all_positions_can_be_delivered")
    val isAllPositionsCanBeDelivered: Boolean?,
    @JsonField("is_error_retrieve_delivery_info")
    val isErrorRetrieveDeliveryInfo: Boolean?,
    @JsonField("payment_types")
    val paymentTypes: PaymentTypes?,
    @JsonField("total_installment_prices")
    val totalInstallmentPrices: InstallmentPrice?,
    @JsonField("time_slots")
    val timeSlots: List<CartTimeslot>?
)
