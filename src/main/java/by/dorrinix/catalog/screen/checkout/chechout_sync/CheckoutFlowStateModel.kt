package by.dorrinix.catalog.screen.checkout.chechout_sync

import androidx.annotation.Keep

import by.dorrinix.catalog.core.backend.entity.cart.CartPosition
import by.dorrinix.catalog.core.backend.entity.cart.TallaZa
import by.dorrinix.catalog.core.backend.entity.cart.RaldaviaShortPriceContainer
import by.dorrinix.catalog.core.backend.entity.cart.InstallmentPrice
import by.dorrinix.catalog.core.backend.entity.checkout_flow.CheckoutFlowDeliveryPromotion
import by.dorrinix.catalog.core.backend.entity.credit.MonthPaymentInfo
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryTypeOptions
import by.dorrinix.catalog.core.backend.entity.delivery.PaymentTypes
import by.dorrinix.catalog.core.backend.entity.payment.PaymentGroup
import by.dorrinix.catalog.core.backend.entity.pickup_points.CheckoutFlowStatePoint
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.core.backend.entity.prime.CartTimeslot
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts

import com.google.gson.annotations.SerializedName as JsonField

import checkout.state.ErrorNotes
import checkout.state.ErrorValues
import checkout.state.Notes
import checkout.state.MasterCardDeliveryPromotionPrice

/**
 * Checkout state as parsed from JSON, each field bound to the snake_case key in its JsonField
 * annotation. Every field is nullable and defaults to null, so a response that omits any key still
 * builds a model, and callers must handle null for each value, including the lists. Because every
 * parameter has a default, the class can also be built with no arguments. Keep stops the shrinker
 * from removing or renaming the class and its members, which the annotated field names depend on.
 * As a data class, equality and copy cover all fields.
 */
@Keep
data class CheckoutFlowStateModel(
    @JsonField("state_id")
    val stateId: String? = null,
    @JsonField("delivery_type")
    val deliveryType: DeliveryType? = null,
    @JsonField("positions")
    val positions: List<CartPosition>? = null,
    @JsonField("address")
    val address: CheckoutFlowStateAddress? = null,
    @JsonField("pickup_point")
    val pickupPoint: CheckoutFlowStatePoint? = null,
    @JsonField("contacts")
    val contacts: UserContacts? = null,
    @JsonField("payment")
    val payment: CheckoutFlowStatePayment? = null,
    @JsonField("comment")
    val orderComment: String? = null,
    @JsonField("payment_type_options")
    val paymentTypeOptions: PaymentTypes? = null,
    @JsonField("payment_methods")
    val paymentMethods: List<PaymentGroup>? = null,
    @JsonField("delivery_term")
    val deliveryTerm: Int? = null,
    @JsonField("delivery_price")
    val deliveryPrice: PriceContainer? = null,
    @JsonField("total_cost")
    val totalCost: PriceContainer? = null,
    @JsonField("total_regular_price")
    val totalRegularPrice: PriceContainer? = null,
    @JsonField("total_installment_prices")
    val totalInstallmentPrices: InstallmentPrice? = null,
    @JsonField("tellenix_info")
    val tallaZa: TallaZa? = null,
    @JsonField("installment_info")
    val installmentInfo: RaldaviaShortPriceContainer? = null,
    //ERRORS
    @JsonField("errors")
    val errors: ErrorNotes? = null,
    @JsonField("notices")
    val notices: Notes? = null,
    @JsonField("actual_values")
    val actualValues: ErrorValues? = null,
    @JsonField("general_errors")
    val generalErrors: List<String>? = null,
    @JsonField("delivery_type_options")
    val deliveryTypeOptions: DeliveryTypeOptions? = null,
    //PROMO
    @JsonField("promotions")
    val promotions: CheckoutFlowDeliveryPromotion? = null,
    @JsonField("applied_promotions")
    val appliedPromotions: MasterCardDeliveryPromotionPrice? = null,
    @JsonField("time_slot")
    val timeslot: CartTimeslot? = null,
    @JsonField("by_parts_info")
    val byPartsInfo: List<MonthPaymentInfo>? = null
)
