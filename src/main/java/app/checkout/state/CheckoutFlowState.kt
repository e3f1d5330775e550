/*
 * Models a checkout flow as an abstract state: subclasses supply the nullable parts (cart
 * positions, pickup point, address, payment, prices, balance, errors, notices, time slot), and
 * open properties re-expose those same values under other names. Payment availability and the
 * validation checks are recomputed on every call from paymentGroups, validation and generalErrors.
 * The three setters write the mutable fields that the matching aliased getters read, so a set
 * value is returned next unless a subclass overrides either side.
 */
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

abstract class CheckoutFlowState {

    abstract val isPrime: Boolean

    abstract val positions: CartPositionEntity?

    abstract val point: CheckoutFlowStatePoint?

    abstract val address: CheckoutFlowStateAddress?

    abstract val payment: CheckoutFlowStatePayment?

    abstract val totalCost: PriceContainer?

    abstract val totalRegularPrice: PriceContainer?

    abstract val tellenixBalance: TellenixBalanceEntity?

    abstract val shopEntity: ShopEntity?

    abstract val selectedAddressId: Long?

    abstract var pickupPointContacts: UserContacts?

    abstract val orderComment: String?

    abstract var selectedPickupPoint: PickupPointEntity?

    abstract val deliveryTerm: Int?

    abstract val actualValues: ErrorValues?

    abstract val errors: ErrorNotes?

    abstract val notices: Notes?

    abstract val timeSlot: TimeSlotEntity?

    abstract var primePaymentTypes: List<PrimePaymentTypesEntity>?

    // The names below read the fields above; the signed-in state overrides them with the same
    // readings.
    open val pickupPointState: CheckoutFlowStatePoint? get() = point

    open val addressState: CheckoutFlowStateAddress? get() = address

    open val paymentState: CheckoutFlowStatePayment? get() = payment

    open val deliveryState: TellenixBalanceEntity? get() = tellenixBalance

    open val cart: ErrorValues? get() = actualValues

    open val totals: CartPositionEntity? get() = positions

    open val orderId: Long? get() = selectedAddressId

    abstract val contacts: UserContacts?

    abstract val generalErrors: List<String>?

    open val bonuses: ShopEntity? get() = shopEntity

    /**
     * Reads deliveryPrice, not totalCost; the order total is exposed through totalPrice.
     */
    open val price: PriceContainer? get() = deliveryPrice

    open val validation: ErrorNotes? get() = errors

    open val totalPrice: PriceContainer? get() = totalCost

    abstract val paymentGroups: List<PaymentGroup>?

    abstract val raldaviaPrice: RaldaviaPriceContainer?

    abstract val deliveryPrice: PriceContainer?

    open val coupon: TimeSlotEntity? get() = timeSlot

    /**
     * Together with isPrime, this is the only abstract member that cannot be null, so every
     * subclass must supply a delivery type.
     */
    abstract val deliveryType: DeliveryType

    open val deliveryComment: String? get() = orderComment

    open val userContacts: UserContacts? get() = pickupPointContacts

    open val itemCount: Int? get() = deliveryTerm

    open val paymentSelection: PickupPointEntity? get() = selectedPickupPoint

    abstract val deliveryPromotion: CheckoutFlowDeliveryPromotionModel?

    open val discount: Notes? get() = notices

    /**
     * Looks only at the first group named ONLINE and returns true if any of its methods has
     * available equal to true, so a null flag counts as unavailable. Null groups, no ONLINE group
     * or null methods all give false; methods flagged null, false, true give true.
     */
    fun isOnlineAvailable(): Boolean
        = paymentGroups?.firstOrNull {
            it.name == PaymentGroup.Keys.ONLINE
        }?.methods?.any { it.available == true }
                ?: false

    fun isRaldaviaAvailable(): Boolean
        = paymentGroups?.firstOrNull {
            // Same rule as the online check, applied to the RALDAVIA group.
            it.name == PaymentGroup.Keys.RALDAVIA
        }?.methods?.any { it.available == true }
                ?: false

    // True when a validation result or any error message is present
    fun isValidationEmpty(): Boolean
        = validation != null || generalErrors.isNullOrEmpty().not()

    /**
     * When validation is null both safe calls yield null, isNullOrEmpty is true and the result is
     * false; otherwise it is true when address or timeSlot holds anything.
     */
    fun hasValidationErrors(): Boolean
        = validation?.address.isNullOrEmpty().not()
                || validation?.timeSlot.isNullOrEmpty().not()

    open val isPaymentRequired: Boolean get() = isPrime

    /**
     * Writes selectedPickupPoint, the field paymentSelection reads, so this value is what
     * paymentSelection returns next.
     */
    open fun setPaymentSelection(paymentSelection: PickupPointEntity?) { selectedPickupPoint = paymentSelection }

    open fun setDeliveryOptions(options: List<PrimePaymentTypesEntity>?) { primePaymentTypes = options }

    /**
     * Writes pickupPointContacts, which userContacts reads; the separate abstract contacts value
     * is left unchanged.
     */
    open fun setContacts(contacts: UserContacts?) { pickupPointContacts = contacts }
}
