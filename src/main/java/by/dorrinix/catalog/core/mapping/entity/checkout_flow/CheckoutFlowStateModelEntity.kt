/*
 * Holds one snapshot of checkout state and exposes it through the properties
 * BaseCheckoutFlowStateModelEntity declares, mostly by forwarding each override to a differently
 * named constructor field. Only selectedPickupPoint and pickupPointContacts are mutable, and the
 * two setter methods write them in place. Every holder of the same instance therefore sees the
 * change, and copy() carries the current values forward.
 */
package by.dorrinix.catalog.core.mapping.entity.checkout_flow

import by.dorrinix.catalog.core.backend.entity.cart.RaldaviaPriceContainer
import by.dorrinix.catalog.core.backend.entity.cart.RaldaviaShortPriceContainer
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
 * Every parameter has a default, and deliveryType falls back to COURIER, so calling the
 * constructor with no arguments yields a courier state with all other fields null.
 */
data class CheckoutFlowStateModelEntity(
	val positions: CartPositionEntity? = null,
	override val deliveryType: DeliveryType = DeliveryType.COURIER,
	val point: CheckoutFlowStatePoint? = null,
	override val address: CheckoutFlowStateAddress? = null,
	override val contacts: UserContacts? = null,
	override val payment: CheckoutFlowStatePayment? = null,
	val totalCost: PriceContainer? = null,
	val totalRegularPrice: PriceContainer? = null,
	val installmentInfo: RaldaviaShortPriceContainer? = null,
	val cashbackPercent: String? = null,
	val cashbackValue: String? = null,
	override val tellenixBalance: TellenixBalanceEntity? = null,
	val orderComment: String? = null,
	val paymentTypeOptions: PaymentTypes? = null,
	val deliveryTerm: Int? = null,
	val deliveryPrice: PriceContainer? = null,
	val errors: CheckoutFlowStateErrorNotes? = null,
	val notices: CheckoutFlowStateErrorNotes? = null,
	val actualValues: CheckoutFlowStateErrorValues? = null,
	val generalErrors: List<String>? = null,
	val shopEntity: ShopEntity? = null,
	var selectedPickupPoint: PickupPointEntity? = null,
	var pickupPointContacts: UserContacts? = null,
	val selectedAddressId: String? = null,
	val deliveryTypeOptions: DeliveryTypeOptions? = null,
	override val raldaviaPrice: RaldaviaPriceContainer? = null,
	override val deliveryPromotion: CheckoutFlowDeliveryPromotionModel? = null,
	val appliedDeliveryPromotion: String? = null
) : BaseCheckoutFlowStateModelEntity() {

	/**
	 * The error values come from actualValues, so a null actualValues leaves errorValues null.
	 */
	override val errorValues: CheckoutFlowStateErrorValues?
		get() = actualValues
	override val cartPosition: CartPositionEntity?
		get() = positions
	override val pickupState: CheckoutFlowStatePoint?
		get() = point
	override val couponCode: String?
		get() = selectedAddressId
	override val pickupPoint: PickupPointEntity?
		get() = selectedPickupPoint
	override val shop: ShopEntity?
		get() = shopEntity
	override val finalPrice: PriceContainer?
		get() = totalCost
	override val totalPrice: PriceContainer?
		get() = totalRegularPrice
	override val price: PriceContainer?
		get() = deliveryPrice
	/**
	 * count reports deliveryTerm, and price (above) reports deliveryPrice rather than either
	 * total.
	 */
	override val count: Int?
		get() = deliveryTerm
	/**
	 * Delivery notes read errors, while payment notes below read notices, so the two lists stay
	 * independent.
	 */
	override val deliveryErrorNotes: CheckoutFlowStateErrorNotes?
		get() = errors
	override val paymentErrorNotes: CheckoutFlowStateErrorNotes?
		get() = notices
	override val comment: String?
		get() = orderComment
	override val paymentType: PaymentTypes?
		get() = paymentTypeOptions
	/**
	 * deliveryContacts reads pickupPointContacts, which setContacts replaces; the constructor's
	 * contacts field is separate, so the two can hold different values.
	 */
	override val deliveryContacts: UserContacts?
		get() = pickupPointContacts


	/**
	 * Because pickupPointContacts is a primary-constructor property, this call changes the result
	 * of equals and hashCode for this instance.
	 */
	override fun setContacts(contacts: UserContacts?) {
		pickupPointContacts = contacts
	}

	/**
	 * Writes the field read back through pickupPoint, so passing null clears the selected pickup
	 * point.
	 */
	override fun setPickupPoint(point: PickupPointEntity?) {
		selectedPickupPoint = point
	}
}
