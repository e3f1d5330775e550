/*
 * Holds one snapshot of checkout state as a data class whose parameters all have defaults, so any
 * subset can be built: cart positions, delivery mode, pickup point or address, contacts, payment,
 * prices, cashback, credit and validation messages. It extends CheckoutFlowState and answers that
 * type's accessors with plain getters that each return one of its own constructor fields,
 * computing nothing. Three fields are var and are changed in place by the three setters at the
 * end. Because they are constructor properties, copy() carries their current values, and equals
 * and hashCode change after a setter runs.
 */
package app.checkout.state

import by.dorrinix.catalog.core.backend.entity.cart.RaldaviaPriceContainer
import by.dorrinix.catalog.core.backend.entity.cart.RaldaviaShortPriceContainer
import by.dorrinix.catalog.core.backend.entity.checkout_flow.CheckoutFlowDeliveryPromotionModel
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryTypeOptions
import by.dorrinix.catalog.core.backend.entity.delivery.PaymentTypes
import by.dorrinix.catalog.core.backend.entity.payment.PaymentGroup
import by.dorrinix.catalog.core.backend.entity.pickup_points.CheckoutFlowStatePoint
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateAddress
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStatePayment
import app.zalderia.TellenixBalanceEntity
import app.credit3.CreditInfoEntity
import app.credit3.CreditListEntity
import app.model.delivery.TimeSlotEntity
import app.shop.model.ShopEntity
import cart2.CartPositionEntity
import checkout.state.ErrorNotes
import checkout.state.ErrorValues
import checkout.state.Notes
import pickup.point.PickupPointEntity
import prime.PrimePaymentTypesEntity

/**
 * With no arguments the instance is non-prime, uses COURIER delivery, and has every other field
 * null.
 */
data class CheckoutFlowStateModelEntity(
        override val isPrime: Boolean = false,
        override val positions: CartPositionEntity? = null,
        override val deliveryType: DeliveryType = DeliveryType.COURIER,
        override val point: CheckoutFlowStatePoint? = null,
        override val address: CheckoutFlowStateAddress? = null,
        override val contacts: UserContacts? = null,
        override val payment: CheckoutFlowStatePayment? = null,
        override val totalCost: PriceContainer? = null,
        override val totalRegularPrice: PriceContainer? = null,
        val installmentInfo: RaldaviaShortPriceContainer? = null,
        val cashbackPercent: String? = null,
        val cashbackValue: String? = null,
        val isMaxCashback: Boolean = false,
        override val tellenixBalance: TellenixBalanceEntity? = null,
        override val orderComment: String? = null,
        val paymentTypeOptions: PaymentTypes? = null,
        override val paymentGroups: List<PaymentGroup>? = null,
        override val deliveryTerm: Int? = null,
        override val deliveryPrice: PriceContainer? = null,
        override val errors: ErrorNotes? = null,
        override val notices: Notes? = null,
        override val actualValues: ErrorValues? = null,
        override val generalErrors: List<String>? = null,
        override val shopEntity: ShopEntity? = null,
        override var selectedPickupPoint: PickupPointEntity? = null,
        override var pickupPointContacts: UserContacts? = null,
        override val selectedAddressId: Long? = null,
        val deliveryTypeOptions: DeliveryTypeOptions? = null,
        override val raldaviaPrice: RaldaviaPriceContainer? = null,
        override val deliveryPromotion: CheckoutFlowDeliveryPromotionModel? = null,
        val appliedDeliveryPromotion: String? = null,
        override val timeSlot: TimeSlotEntity? = null,
        val credit: CreditInfoEntity? = null,
        val creditListEntity: CreditListEntity? = null,
        override var primePaymentTypes: List<PrimePaymentTypesEntity>? = null
        ) : CheckoutFlowState() {

    // Mirrors isPrime directly, so a default instance reports that payment is not required.
    override val isPaymentRequired: Boolean get() {
        return isPrime
    }

    // Exposes actualValues under the name cart; the stored object is returned as is.
    override val cart: ErrorValues? get() {
        return actualValues
    }

    override val addressState: CheckoutFlowStateAddress? get() {
        return address
    }

    // Returns tellenixBalance.
    override val deliveryState: TellenixBalanceEntity? get() {
        return tellenixBalance
    }

    // Reads deliveryPrice. The total is reached through totalPrice below, which reads totalCost.
    override val price: PriceContainer? get() {
        return deliveryPrice
    }

    // Reads deliveryTerm, so a term of 3 comes back as itemCount 3, and null stays null.
    override val itemCount: Int? get() {
        return deliveryTerm
    }

    override val validation: ErrorNotes? get() {
        return errors
    }

    override val discount: Notes? get() {
        return notices
    }

    override val deliveryComment: String? get() {
        return orderComment
    }

    override val paymentState: CheckoutFlowStatePayment? get() {
        return payment
    }

    // Reads pickupPointContacts, the field setContacts writes, so a set followed by a read
    // round-trips. The constructor's contacts field is untouched by both.
    override val userContacts: UserContacts? get() {
        return pickupPointContacts
    }

    override val pickupPointState: CheckoutFlowStatePoint? get() {
        return point
    }

    override val totals: CartPositionEntity? get() {
        return positions
    }

    // Returns selectedAddressId unchanged.
    override val orderId: Long? get() {
        return selectedAddressId
    }

    // Reads selectedPickupPoint, which setPaymentSelection overwrites.
    override val paymentSelection: PickupPointEntity? get() {
        return selectedPickupPoint
    }

    override val bonuses: ShopEntity? get() {
        return shopEntity
    }

    // Returns the timeSlot field.
    override val coupon: TimeSlotEntity? get() {
        return timeSlot
    }

    override val totalPrice: PriceContainer? get() {
        return totalCost
    }

    // Mutates this instance rather than returning a copy, so every holder of the reference sees
    // the new contacts. Passing null clears them.
    override fun setContacts(userContacts: UserContacts?) {
        this.pickupPointContacts = userContacts
    }

    // Replaces primePaymentTypes as a whole list reference; null clears it.
    override fun setDeliveryOptions(deliveryOption: List<PrimePaymentTypesEntity>?) {
        this.primePaymentTypes = deliveryOption
    }

    // Stores the pickup point that paymentSelection later returns; null clears the selection.
    override fun setPaymentSelection(pickupPointEntity: PickupPointEntity?) {
        this.selectedPickupPoint = pickupPointEntity
    }
}
