/*
 * Holds one checkout state as a single JSON object. It carries the delivery type and cart
 * positions, the address or pickup point, contacts, payment choice and options, prices and totals,
 * promotions and time slot, plus errors, notices and general error messages. Moshi reads and
 * writes it through a generated adapter, matching each property to the key in its @Json annotation
 * rather than to the property name. The class has no methods and enforces no link between fields,
 * such as between delivery type and address or pickup point. Being a data class, it compares by
 * every property, and changed copies come from copy().
 */
package by.dorrinix.catalog.core.api.checkout.checkout_sync

import androidx.annotation.Keep

import by.dorrinix.catalog.core.api.cart.CartPosition
import by.dorrinix.catalog.core.api.cart.CartPositionTotalPrice
import by.dorrinix.catalog.core.api.cart.TallaZa
import by.dorrinix.catalog.core.api.cart.RaldaviaShortPriceContainer
import by.dorrinix.catalog.core.api.cart.InstallmentPrice
import by.dorrinix.catalog.core.api.checkout.checkout_flow.CheckoutFlowDeliveryPromotion
import by.dorrinix.catalog.core.api.credit.MonthPaymentInfo
import by.dorrinix.catalog.core.api.delivery.DeliveryTypeOptions
import by.dorrinix.catalog.core.api.delivery.PaymentTypes
import by.dorrinix.catalog.core.api.order.OrderPromocode
import by.dorrinix.catalog.core.api.order.contacts.UserContacts
import by.dorrinix.catalog.core.api.payment.CheckoutFlowStatePayment
import by.dorrinix.catalog.core.api.payment.PaymentGroup
import by.dorrinix.catalog.core.api.pickup_points.CheckoutFlowStatePoint
import by.dorrinix.catalog.core.api.price.PriceContainer
import by.dorrinix.catalog.core.api.prime.CartTimeslot

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType

@Keep
@JsonClass(generateAdapter = true)
data class CheckoutFlowStateModel(
    @Json(name = "state_id")
    val stateId: String? = null,
    @Json(name = "delivery_type")
    val deliveryType: DeliveryType? = null,
    @Json(name = "positions")
    val positions: List<CartPosition>? = null,
    @Json(name = "address")
    val address: CheckoutFlowStateAddress? = null,
    @Json(name = "pickup_point")
    val pickupPoint: CheckoutFlowStatePoint? = null,
    @Json(name = "contacts")
    val contacts: UserContacts? = null,
    @Json(name = "payment")
    val payment: CheckoutFlowStatePayment? = null,
    @Json(name = "comment")
    val orderComment: String? = null,
    @Json(name = "payment_type_options")
    val paymentTypeOptions: PaymentTypes? = null,
    @Json(name = "payment_methods")
    val paymentMethods: List<PaymentGroup>? = null,
    @Json(name = "delivery_term")
    val deliveryTerm: Int? = null,
    @Json(name = "delivery_price")
    val deliveryPrice: PriceContainer? = null,
    @Json(name = "total_cost")
    val totalCost: PriceContainer? = null,
    @Json(name = "total_installment_prices")
    val totalInstallmentPrices: InstallmentPrice? = null,
    @Json(name = "tellenix_info")
    val tallaZa: TallaZa? = null,
    @Json(name = "installment_info")
    val installmentInfo: RaldaviaShortPriceContainer? = null,
    @Json(name = "errors")
    val errors: CheckoutFlowStateErrorNotes? = null,
    @Json(name = "notices")
    val notices: CheckoutFlowStateNotes? = null,
    @Json(name = "actual_values")
    val actualValues: CheckoutFlowStateErrorValues? = null,
    @Json(name = "general_errors")
    val generalErrors: List<String>? = null,
    @Json(name = "delivery_type_options")
    val deliveryTypeOptions: DeliveryTypeOptions? = null,
    @Json(name = "promotions")
    val promotions: CheckoutFlowDeliveryPromotion? = null,
    @Json(name = "applied_promotions")
    val appliedPromotions: MasterCardDeliveryPromotionPrice? = null,

    @Json(name = "time_slot")
    val timeslot: CartTimeslot? = null,
    @Json(name = "by_parts_info")
    val byPartsInfo: List<MonthPaymentInfo>? = null,
    @Json(name = "total")
    val total: CartPositionTotalPrice? = null,
    @Json(name = "promocode")
    val promocode: OrderPromocode? = null
)
