package app.model.delivery

import by.dorrinix.catalog.core.backend.entity.delivery.PaymentTypes
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer

/**
 * Delivery info with price
 */
data class DeliveryInfoPriceEntity(
    val deliveryTimeInDays: Int?,
    val deliveryPrice: PriceContainer?,
    val paymentTypes: PaymentTypes?,
    val timeSlots: Map<String, List<TimeSlotEntity>>?
)
