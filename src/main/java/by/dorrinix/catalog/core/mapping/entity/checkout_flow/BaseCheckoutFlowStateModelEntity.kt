/*
 * Abstract contract for one checkout state. It covers delivery and payment choices, address and
 * contacts, pickup point and shop, cart position, coupon, comment, balance, prices and error
 * notes. Subclasses supply each value as an override. The two setter functions accept null by
 * their signatures.
 */
package by.dorrinix.catalog.core.mapping.entity.checkout_flow

import by.dorrinix.catalog.core.backend.entity.cart.RaldaviaPriceContainer
import by.dorrinix.catalog.core.backend.entity.checkout_flow.CheckoutFlowDeliveryPromotionModel
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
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
 * Contract for checkout state. Only contacts and pickupPoint have setters, so they are the only
 * members a caller can change through this type.
 */
abstract class BaseCheckoutFlowStateModelEntity {

    /**
     * errorValues has its own type and is separate from the two error-notes members below, so each
     * source of errors is read on its own.
     */
    abstract val errorValues: CheckoutFlowStateErrorValues?

    abstract val address: CheckoutFlowStateAddress?

    abstract val tellenixBalance: TellenixBalanceEntity?

    abstract val contacts: UserContacts?

    abstract fun setContacts(contacts: UserContacts?)

    /**
     * price, finalPrice and totalPrice share the PriceContainer type, so the compiler cannot catch
     * one being read in place of another. raldaviaPrice uses a different container type.
     */
    abstract val price: PriceContainer?

    abstract val deliveryPromotion: CheckoutFlowDeliveryPromotionModel?

    /**
     * Like every member here but deliveryType, count may be null.
     */
    abstract val count: Int?

    abstract val deliveryType: DeliveryType

    /**
     * deliveryErrorNotes and paymentErrorNotes share one type, so the property name alone tells
     * delivery notes from payment notes.
     */
    abstract val deliveryErrorNotes: CheckoutFlowStateErrorNotes?

    abstract val raldaviaPrice: RaldaviaPriceContainer?

    abstract val paymentErrorNotes: CheckoutFlowStateErrorNotes?

    abstract val comment: String?

    abstract val payment: CheckoutFlowStatePayment?

    abstract val paymentType: PaymentTypes?

    abstract val deliveryContacts: UserContacts?

    abstract val pickupState: CheckoutFlowStatePoint?

    abstract val cartPosition: CartPositionEntity?

    abstract val couponCode: String?

    abstract val pickupPoint: PickupPointEntity?

    abstract fun setPickupPoint(pickupPoint: PickupPointEntity?)

    /**
     * Nothing in this contract makes shop, pickupPoint and pickupState agree. Each is nullable and
     * read independently of the others.
     */
    abstract val shop: ShopEntity?

    abstract val finalPrice: PriceContainer?

    abstract val totalPrice: PriceContainer?
}
