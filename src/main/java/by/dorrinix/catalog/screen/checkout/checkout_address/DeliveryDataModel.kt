package by.dorrinix.catalog.screen.checkout.checkout_address

import by.dorrinix.catalog.core.backend.entity.courier.DeliveryCourier
import by.dorrinix.catalog.core.backend.entity.user.UserAddress
import app.model.delivery.TimeSlotEntity

/**
 * Holds one delivery address entry together with its courier offer, selection state and time slots
 * grouped by key.
 */
data class DeliveryDataModel(
    val isPrime: Boolean,
    val userAddress: UserAddress,
    val courier: DeliveryCourier?,
    val isSelected: Boolean,
    val isOldAddressType: Boolean,
    val timeSlots: Map<String, List<TimeSlotEntity>>?
) {
    /**
     * && binds tighter than ||. So a courier with a price but a null time is not missing, and only
     * a courier with both price and time null counts.
     */
    val isCourierMissing: Boolean
        get() {
            return courier == null || courier.price == null && courier.time == null
        }
}
