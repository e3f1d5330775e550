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
 * Snapshot of the checkout flow. Three properties are var and are changed through the setters
 * below. Because they are constructor properties, they count in equals, hashCode and copy, so a
 * setter call changes this instance's equality and hash.
 */
data class CheckoutFlowStateModelEntity(
        val isPrime: Boolean = false,
        val positions: CartPositionEntity? = null,
        override val deliveryType: DeliveryType = DeliveryType.COURIER,
        val point: CheckoutFlowStatePoint? = null,
        val address: CheckoutFlowStateAddress? = null,
        override val contacts: UserContacts? = null,
        val payment: CheckoutFlowStatePayment? = null,
        val totalCost: PriceContainer? = null,
        override val totalRegularPrice: PriceContainer? = null,
        val installmentInfo: RaldaviaShortPriceContainer? = null,
        val cashbackPercent: String? = null,
        val cashbackValue: String? = null,
        val isMaxCashback: Boolean = false,
        val tellenixBalance: TellenixBalanceEntity? = null,
        val orderComment: String? = null,
        val paymentTypeOptions: PaymentTypes? = null,
        override val paymentGroups: List<PaymentGroup>? = null,
        val deliveryTerm: Int? = null,
        val deliveryPrice: PriceContainer? = null,
        val errors: ErrorNotes? = null,
        val notices: Notes? = null,
        val actualValues: ErrorValues? = null,
        override val generalErrors: List<String>? = null,
        val shopEntity: ShopEntity? = null,
        var selectedPickupPoint: PickupPointEntity? = null,
        var pickupPointContacts: UserContacts? = null,
        val selectedAddressId: Long? = null,
        val deliveryTypeOptions: DeliveryTypeOptions? = null,
        override val raldaviaPrice: RaldaviaPriceContainer? = null,
        override val deliveryPromotion: CheckoutFlowDeliveryPromotionModel? = null,
        val appliedDeliveryPromotion: String? = null,
        val timeSlot: TimeSlotEntity? = null,
        val credit: CreditInfoEntity? = null,
        val creditListEntity: CreditListEntity? = null,
        var primePaymentTypes: List<PrimePaymentTypesEntity>? = null
        ) : CheckoutFlowState() {

    override fun isPaymentRequired(): Boolean {
        // Payment is required exactly when isPrime is true, whatever the payment fields hold.
        return isPrime
    }

    override fun getCart(): ErrorValues? {
        // Returns actualValues.
        return actualValues
    }

    override fun getAddressState(): CheckoutFlowStateAddress? {
        return address
    }

    // Returns tellenixBalance.
    override fun getDeliveryState(): TellenixBalanceEntity? {
        return tellenixBalance
    }

    override fun getPrice(): PriceContainer? {
        // Returns deliveryPrice, not totalCost; getTotalPrice returns totalCost.
        return deliveryPrice
    }

    override fun getItemCount(): Int? {
        // Returns deliveryTerm.
        return deliveryTerm
    }

    override fun getValidation(): ErrorNotes? {
        return errors
    }

    override fun getDiscount(): Notes? {
        // Returns notices.
        return notices
    }

    override fun getDeliveryComment(): String? {
        return orderComment
    }

    override fun getPaymentState(): CheckoutFlowStatePayment? {
        return payment
    }

    override fun getUserContacts(): UserContacts? {
        // Returns pickupPointContacts, not the contacts property; it is null until setContacts is
        // called unless it was passed in.
        return pickupPointContacts
    }

    override fun getPickupPointState(): CheckoutFlowStatePoint? {
        return point
    }

    override fun getTotals(): CartPositionEntity? {
        return positions
    }

    override fun getOrderId(): Long? {
        // Returns selectedAddressId.
        return selectedAddressId
    }

    override fun getPaymentSelection(): PickupPointEntity? {
        return selectedPickupPoint
    }

    override fun getBonuses(): ShopEntity? {
        // Returns shopEntity.
        return shopEntity
    }

    override fun getCoupon(): TimeSlotEntity? {
        // Returns timeSlot.
        return timeSlot
    }

    override fun getTotalPrice(): PriceContainer? {
        return totalCost
    }

    // Writes pickupPointContacts in place; contacts keeps its value, and copies made earlier keep
    // their old value.
    override fun setContacts(userContacts: UserContacts?) {
        this.pickupPointContacts = userContacts
    }

    // Stores the list as primePaymentTypes; null clears it.
    override fun setDeliveryOptions(deliveryOption: List<PrimePaymentTypesEntity>?) {
        this.primePaymentTypes = deliveryOption
    }

    // Writes selectedPickupPoint, which getPaymentSelection returns.
    override fun setPaymentSelection(pickupPointEntity: PickupPointEntity?) {
        this.selectedPickupPoint = pickupPointEntity
    }
}
