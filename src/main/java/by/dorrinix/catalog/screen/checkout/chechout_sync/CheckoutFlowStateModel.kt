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

import com.google.gson.annotations.SerializedName

import checkout.state.ErrorNotes
import checkout.state.ErrorValues
import checkout.state.Notes
import checkout.state.MasterCardDeliveryPromotionPrice

/**
 * Checkout state as parsed from JSON, each field bound to the snake_case key in its SerializedName
 * annotation. Every field is nullable and defaults to null, so a response that omits any key still
 * builds a model, and callers must handle null for each value, including the lists. Because every
 * parameter has a default, the class can also be built with no arguments. Keep stops the shrinker
 * from removing or renaming the class and its members, which the annotated field names depend on.
 * As a data class, equality and copy cover all fields.
 */
@Keep
data class CheckoutFlowStateModel(
    @SerializedName("state_id")
    val stateId: String? = null,
    @SerializedName("delivery_type")
    val deliveryType: DeliveryType? = null,
    @SerializedName("positions")
    val positions: List<CartPosition>? = null,
    @SerializedName("address")
    val address: CheckoutFlowStateAddress? = null,
    @SerializedName("pickup_point")
    val pickupPoint: CheckoutFlowStatePoint? = null,
    @SerializedName("contacts")
    val contacts: UserContacts? = null,
    @SerializedName("payment")
    val payment: CheckoutFlowStatePayment? = null,
    @SerializedName("comment")
    val orderComment: String? = null,
    @SerializedName("payment_type_options")
    val paymentTypeOptions: PaymentTypes? = null,
    @SerializedName("payment_methods")
    val paymentMethods: List<PaymentGroup>? = null,
    @SerializedName("delivery_term")
    val deliveryTerm: Int? = null,
    @SerializedName("delivery_price")
    val deliveryPrice: PriceContainer? = null,
    @SerializedName("total_cost")
    val totalCost: PriceContainer? = null,
    @SerializedName("total_regular_price")
    val totalRegularPrice: PriceContainer? = null,
    @SerializedName("total_installment_prices")
    val totalInstallmentPrices: InstallmentPrice? = null,
    @SerializedName("tellenix_info")
    val tallaZa: TallaZa? = null,
    @SerializedName("installment_info")
    val installmentInfo: RaldaviaShortPriceContainer? = null,
    //ERRORS
    @SerializedName("errors")
    val errors: ErrorNotes? = null,
    @SerializedName("notices")
    val notices: Notes? = null,
    @SerializedName("actual_values")
    val actualValues: ErrorValues? = null,
    @SerializedName("general_errors")
    val generalErrors: List<String>? = null,
    @SerializedName("delivery_type_options")
    val deliveryTypeOptions: DeliveryTypeOptions? = null,
    //PROMO
    @SerializedName("promotions")
    val promotions: CheckoutFlowDeliveryPromotion? = null,
    @SerializedName("applied_promotions")
    val appliedPromotions: MasterCardDeliveryPromotionPrice? = null,
    @SerializedName("time_slot")
    val timeslot: CartTimeslot? = null,
    @SerializedName("by_parts_info")
    val byPartsInfo: List<MonthPaymentInfo>? = null
)
