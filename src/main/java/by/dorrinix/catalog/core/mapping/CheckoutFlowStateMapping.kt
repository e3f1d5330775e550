/*
 * Converts a checkout flow state model into either a full state entity or a guest state entity.
 * Both paths map cart positions through CartPositionMapping. Both also build deliveryPriceMutex by
 * handing PickupPointMapper the pickup point, delivery term, delivery price amount and payment
 * type options, and most remaining fields are copied across unchanged. The full variant takes its
 * stateId from the caller, while the guest variant copies it from the model. The class keeps only
 * its two injected mappers, so the two methods share no mutable state and can be called in any
 * order.
 */
package by.dorrinix.catalog.core.mapping

import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.core.mapping.entity.checkout_flow.CheckoutFlowStateModelEntity
import by.dorrinix.catalog.core.mapping.entity.checkout_flow.CheckoutGuestFlowStateModelEntity
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import app.cart.mapping.PickupPointMapper

/**
 * Each conversion calls mapCartPositions once and toPickupPointItem once. When deliveryPrice is
 * null, toPickupPointItem still runs and receives a null amount.
 */
class CheckoutFlowStateMapping(
        private val cartPositionMapping: CartPositionMapping,
        private val pickupPointsMapping: PickupPointMapper
) {
    /**
     * Here stateId comes from the caller, not from the model. A null positions list becomes an
     * empty mapped list. A missing delivery type falls back to COURIER. deliveryPriceMutex
     * combines pickup point, delivery term, delivery price amount and payment options. Cashback,
     * raldavia price, free delivery flag and free delivery cost stay null when any link in their
     * chains is null.
     */
    fun toFlowStateModelEntity(checkoutFlowStateModel: CheckoutFlowStateModel, stateId: String?) = CheckoutFlowStateModelEntity(
            positions = cartPositionMapping.mapCartPositions(checkoutFlowStateModel.positions ?: listOf()),
            deliveryType = checkoutFlowStateModel.deliveryType ?: DeliveryType.COURIER,
            pickupPoint = checkoutFlowStateModel.pickupPoint,
            address = checkoutFlowStateModel.address,
            contacts = checkoutFlowStateModel.contacts,
            payment = checkoutFlowStateModel.payment,
            totalCost = checkoutFlowStateModel.totalCost,
            totalRegularPrice = checkoutFlowStateModel.totalRegularPrice,
            installmentInfo = checkoutFlowStateModel.installmentInfo,
            stateId = stateId,
            cashback = checkoutFlowStateModel.tallaZa?.cashback?.amount,
            orderComment = checkoutFlowStateModel.orderComment,
            paymentTypeOptions = checkoutFlowStateModel.paymentTypeOptions,
            deliveryTerm = checkoutFlowStateModel.deliveryTerm,
            deliveryPrice = checkoutFlowStateModel.deliveryPrice,
            errors = checkoutFlowStateModel.errors,
            notices = checkoutFlowStateModel.notices,
            actualValues = checkoutFlowStateModel.actualValues,
            generalErrors = checkoutFlowStateModel.generalErrors,
            deliveryPriceMutex = pickupPointsMapping.toPickupPointItem(
                    checkoutFlowStateModel.pickupPoint,
                    checkoutFlowStateModel.deliveryTerm,
                    checkoutFlowStateModel.deliveryPrice?.amount,
                    checkoutFlowStateModel.paymentTypeOptions
            ),
            deliveryTypeOptions = checkoutFlowStateModel.deliveryTypeOptions,
            raldaviaAvailable = checkoutFlowStateModel.totalInstallmentPrices?.raldaviaPrice,
            isFreeDeliveryAvailable = checkoutFlowStateModel.promotions?.freeDelivery,
            freeDeliveryCost = checkoutFlowStateModel.appliedPromotions?.deliveryPromotionPrice()?.priceContainer()?.amount
    )

    /**
     * Builds the guest entity with stateId copied from the model, whereas toFlowStateModelEntity
     * never reads the model's stateId. The guest entity leaves out cashback, installmentInfo and
     * freeDeliveryCost, and it puts the installment raldaviaPrice into totalRaldaviaPrice instead
     * of raldaviaAvailable. Its defaults match the full variant: a model with null positions and a
     * null deliveryType yields an empty mapped positions list and DeliveryType.COURIER.
     * isFreeDeliveryAvailable is null whenever promotions is null, and totalRaldaviaPrice is null
     * whenever totalInstallmentPrices is null.
     */
    fun toGuestFlowStateModelEntity(checkoutFlowStateModel: CheckoutFlowStateModel) = CheckoutGuestFlowStateModelEntity(
            stateId = checkoutFlowStateModel.stateId,
            positions = cartPositionMapping.mapCartPositions(checkoutFlowStateModel.positions ?: listOf()),
            deliveryType = checkoutFlowStateModel.deliveryType ?: DeliveryType.COURIER,
            deliveryTypeOptions = checkoutFlowStateModel.deliveryTypeOptions,
            deliveryTerm = checkoutFlowStateModel.deliveryTerm,
            pickupPoint = checkoutFlowStateModel.pickupPoint,
            address = checkoutFlowStateModel.address,
            contacts = checkoutFlowStateModel.contacts,
            payment = checkoutFlowStateModel.payment,
            totalCost = checkoutFlowStateModel.totalCost,
            totalRegularPrice = checkoutFlowStateModel.totalRegularPrice,
            deliveryPrice = checkoutFlowStateModel.deliveryPrice,
            orderComment = checkoutFlowStateModel.orderComment,
            paymentTypeOptions = checkoutFlowStateModel.paymentTypeOptions,
            errors = checkoutFlowStateModel.errors,
            notices = checkoutFlowStateModel.notices,
            actualValues = checkoutFlowStateModel.actualValues,
            generalErrors = checkoutFlowStateModel.generalErrors,
            deliveryPriceMutex = pickupPointsMapping.toPickupPointItem(
                    checkoutFlowStateModel.pickupPoint,
                    checkoutFlowStateModel.deliveryTerm,
                    checkoutFlowStateModel.deliveryPrice?.amount,
                    checkoutFlowStateModel.paymentTypeOptions
            ),
            totalRaldaviaPrice = checkoutFlowStateModel.totalInstallmentPrices?.raldaviaPrice,
            isFreeDeliveryAvailable = checkoutFlowStateModel.promotions?.freeDelivery
    )

}
