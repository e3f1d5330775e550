package app.checkout.state

import app.zalderia.TellenixBalanceEntity
import app.model.delivery.TimeSlotEntity
import app.shop.model.ShopEntity
import by.dorrinix.catalog.core.backend.entity.cart.RaldaviaPriceContainer
import by.dorrinix.catalog.core.backend.entity.checkout_flow.CheckoutFlowDeliveryPromotionModel
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.core.backend.entity.payment.PaymentGroup
import by.dorrinix.catalog.core.backend.entity.pickup_points.CheckoutFlowStatePoint
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateAddress
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStatePayment
import cart2.CartPositionEntity
import checkout.state.ErrorNotes
import checkout.state.ErrorValues
import checkout.state.Notes
import pickup.point.PickupPointEntity
import prime.PrimePaymentTypesEntity

/**
 * The derived flags below are recomputed from the abstract properties on every read and are never
 * cached.
 */
abstract class CheckoutFlowState {

    abstract val pickupPointState: CheckoutFlowStatePoint?

    abstract val addressState: CheckoutFlowStateAddress?

    abstract val paymentState: CheckoutFlowStatePayment?

    abstract val deliveryState: TellenixBalanceEntity

    abstract val cart: ErrorValues

    abstract val totals: CartPositionEntity

    abstract val orderId: Long?

    abstract val contacts: UserContacts

    abstract val errors: List<String>?

    abstract val bonuses: ShopEntity

    abstract val price: PriceContainer

    abstract val validation: ErrorNotes?

    abstract val totalPrice: PriceContainer

    abstract val paymentGroups: List<PaymentGroup>?

    abstract val raldaviaPrice: RaldaviaPriceContainer

    abstract val deliveryPrice: PriceContainer

    abstract val coupon: TimeSlotEntity

    abstract val deliveryType: DeliveryType

    abstract val deliveryComment: String

    abstract val userContacts: UserContacts?

    abstract val itemCount: Int?

    abstract val paymentSelection: PickupPointEntity?

    abstract val deliveryPromotion: CheckoutFlowDeliveryPromotionModel?

    abstract val discount: Notes?

    val isOnlineAvailable: Boolean
        get() = paymentGroups?.firstOrNull {
            // Only the first group with this name counts, and a method with available == null
            // counts as unavailable. Null groups or an empty method list give false.
            it.name == PaymentGroup.Keys.ONLINE
        }?.methods?.any { it.available == true }
                ?: false

    val isRaldaviaAvailable: Boolean
        get() = paymentGroups?.firstOrNull {
            // Same rule as the online check, applied to the RALDAVIA group.
            it.name == PaymentGroup.Keys.RALDAVIA
        }?.methods?.any { it.available == true }
                ?: false

    // True when a validation result or any error message is present
    val isValidationEmpty: Boolean
        get() = validation != null || errors.isNullOrEmpty().not()

    /**
     * Null validation gives false, because isNullOrEmpty() is true for a null address or time
     * slot. Only non-empty address or time slot entries make this true.
     */
    val hasValidationErrors: Boolean
        get() = validation?.address.isNullOrEmpty().not()
                || validation?.timeSlot.isNullOrEmpty().not()

    abstract val isPaymentRequired: Boolean

    abstract fun setPaymentSelection(paymentSelection: PickupPointEntity?)

    abstract fun setDeliveryOptions(options: List<PrimePaymentTypesEntity>?)

    abstract fun setContacts(contacts: UserContacts?)
}
