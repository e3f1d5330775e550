/*
 * Holds one snapshot of a checkout flow's state as a data class that supplies the properties of
 * CheckoutFlowState: cart positions, delivery type with point or address, contacts, payment
 * choices, prices, errors and notes, time slot and credit data. Every constructor parameter has a
 * default, so a state can start empty and be filled field by field. Being a data class, copy
 * yields an updated state and leaves the old one unchanged, though nested objects are shared
 * between the two, and equality compares every property.
 */
package app.checkout.state

import by.dorrinix.catalog.core.backend.entity.cart.RaldaviaPriceContainer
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

import cart2.CartPositionEntity
import app.zalderia.TellenixBalanceEntity
import app.credit3.CreditInfoEntity
import app.credit3.CreditListEntity
import pickup.point.PickupPointEntity
import prime.PrimePaymentTypesEntity
import app.shop.model.ShopEntity
import app.model.delivery.TimeSlotEntity
import checkout.state.ErrorNotes
import checkout.state.ErrorValues
import checkout.state.Notes

/**
 * With no arguments the state is a non-prime courier order with every other field null, so readers
 * must handle null for all remaining properties. stateId, initAddress, deliveryTypeOptions,
 * paymentTypeOptions, credit and creditListEntity are declared here rather than overridden.
 * pickupPointContacts, selectedPickupPoint and primePaymentTypes are var and can change after
 * construction; since equals and hashCode read them, changing one while the state sits in a
 * hash-based collection breaks lookups, and copy carries their current values.
 */
data class CheckoutGuestFlowStateEntity(
    override val isPrime: Boolean = false,
    val stateId: String? = null,
    override val positions: CartPositionEntity? = null,
    override val deliveryType: DeliveryType = DeliveryType.COURIER,
    override val point: CheckoutFlowStatePoint? = null,
    override val address: CheckoutFlowStateAddress? = null,
    val initAddress: CheckoutFlowStateAddress? = null,
    override val contacts: UserContacts? = null,
    override val payment: CheckoutFlowStatePayment? = null,
    override val totalCost: PriceContainer? = null,
    override val totalRegularPrice: PriceContainer? = null,
    override val tellenixBalance: TellenixBalanceEntity? = null,
    override val shopEntity: ShopEntity? = null,
    override val selectedAddressId: Long? = null,
    override var pickupPointContacts: UserContacts? = null,
    override val deliveryPrice: PriceContainer? = null,
    val deliveryTypeOptions: DeliveryTypeOptions? = null,
    override val orderComment: String? = null,
    val paymentTypeOptions: PaymentTypes? = null,
    override val paymentGroups: List<PaymentGroup>? = null,
    override val raldaviaPrice: RaldaviaPriceContainer? = null,
    override var selectedPickupPoint: PickupPointEntity? = null,
    override val deliveryPromotion: CheckoutFlowDeliveryPromotionModel? = null,
    override val deliveryTerm: Int? = null,
    override val generalErrors: List<String>? = null,
    override val actualValues: ErrorValues? = null,
    override val errors: ErrorNotes? = null,
    override val notices: Notes? = null,
    override val timeSlot: TimeSlotEntity? = null,
    val credit: CreditInfoEntity? = null,
    val creditListEntity: CreditListEntity? = null,
    override var primePaymentTypes: List<PrimePaymentTypesEntity>? = null,
) : CheckoutFlowState()
