/*
 * Holds the checkout state for a guest order and exposes it through the properties and setters
 * required by BaseCheckoutFlowStateModelEntity. Most base members are read-only getters that
 * forward to one constructor field each, so callers working against the base type never touch
 * these field names directly. Only the pickup point and the contacts can change after
 * construction, through the two setters.
 */
package by.dorrinix.catalog.core.mapping.entity.checkout_flow

import by.dorrinix.catalog.core.backend.entity.cart.RaldaviaPriceContainer
import by.dorrinix.catalog.core.backend.entity.checkout_flow.CheckoutFlowDeliveryPromotionModel
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryTypeOptions
import by.dorrinix.catalog.core.backend.entity.delivery.PaymentTypes
import by.dorrinix.catalog.core.backend.entity.pickup_points.CheckoutFlowStatePoint
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.core.mapping.entity.cart.CartPositionEntity
import by.dorrinix.catalog.core.mapping.entity.tellenix.TellenixBalanceEntity
import by.dorrinix.catalog.core.mapping.entity.pickup_points.PickupPointEntity
import by.dorrinix.catalog.core.mapping.entity.shop.ShopEntity
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateAddress
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateErrorNotes
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateErrorValues
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStatePayment

/**
 * Every field defaults to null except deliveryType, which defaults to COURIER, so a no-argument
 * instance is a valid empty state. The two var fields are in the primary constructor, so they take
 * part in equals, hashCode and copy, and changing them changes the instance's hash.
 */
data class CheckoutGuestFlowStateModelEntity(
    val stateId: String? = null,
    val positions: CartPositionEntity? = null,
    override val deliveryType: DeliveryType = DeliveryType.COURIER,
    val point: CheckoutFlowStatePoint? = null,
    override val address: CheckoutFlowStateAddress? = null,
    override val contacts: UserContacts? = null,
    override val payment: CheckoutFlowStatePayment? = null,
    val totalCost: PriceContainer? = null,
    val totalRegularPrice: PriceContainer? = null,
    override val tellenixBalance: TellenixBalanceEntity? = null,
    val shopEntity: ShopEntity? = null,
    val selectedAddressId: String? = null,
    var pickupPointContacts: UserContacts? = null,
    val deliveryPrice: PriceContainer? = null,
    val deliveryTypeOptions: DeliveryTypeOptions? = null,
    val orderComment: String? = null,
    val paymentTypeOptions: PaymentTypes? = null,
    override val raldaviaPrice: RaldaviaPriceContainer? = null,
    var selectedPickupPoint: PickupPointEntity? = null,
    override val deliveryPromotion: CheckoutFlowDeliveryPromotionModel? = null,
    val deliveryTerm: Int? = null,
    val generalErrors: List<String>? = null,
    val actualValues: CheckoutFlowStateErrorValues? = null,
    val errors: CheckoutFlowStateErrorNotes? = null,
    val notices: CheckoutFlowStateErrorNotes? = null,
): BaseCheckoutFlowStateModelEntity() {
    /**
     * Delivery error notes come from errors, while paymentErrorNotes below comes from notices.
     */
    override val deliveryErrorNotes: CheckoutFlowStateErrorNotes?
        get() = errors

    override val paymentErrorNotes: CheckoutFlowStateErrorNotes?
        get() = notices

    /**
     * Mutates this instance in place; the new value is read back through pickupPoint, and a null
     * argument clears it.
     */
    override fun setPickupPoint(pickupPoint: PickupPointEntity?) {
        selectedPickupPoint = pickupPoint
    }

    /**
     * Writes pickupPointContacts, which deliveryContacts returns; the separate contacts field is
     * left as it was.
     */
    override fun setContacts(contacts: UserContacts?) {
        pickupPointContacts = contacts
    }

    override val errorValues: CheckoutFlowStateErrorValues?
        get() = actualValues
    override val price: PriceContainer?
        get() = deliveryPrice
    /**
     * Count is served from deliveryTerm, so it is null whenever no term was supplied.
     */
    override val count: Int?
        get() = deliveryTerm

    override val comment: String?
        get() = orderComment
    override val deliveryContacts: UserContacts?
        get() = pickupPointContacts
    override val pickupState: CheckoutFlowStatePoint?
        get() = point
    override val cartPosition: CartPositionEntity?
        get() = positions

    /**
     * The coupon code reads selectedAddressId; there is no separate coupon field in this class.
     */
    override val couponCode: String?
        get() = selectedAddressId

    override val pickupPoint: PickupPointEntity?
        get() = selectedPickupPoint
    override val shop: ShopEntity?
        get() = shopEntity
    /**
     * The final price is totalCost, and totalPrice below is totalRegularPrice.
     */
    override val finalPrice: PriceContainer?
        get() = totalCost

    override val totalPrice: PriceContainer?
        get() = totalRegularPrice

    override val paymentType: PaymentTypes?
        get() = paymentTypeOptions
}
