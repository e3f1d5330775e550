/*
 * Converts a checkout flow state model into one of two entities: a full order entity or a guest
 * entity. Most fields are copied as they are, while positions, the selected pickup point and the
 * timeslot are passed to the injected mappers. Both paths apply the same defaults: an empty
 * positions list and a COURIER delivery type. Both build the installment plan through the
 * companion extension, which sorts the terms and returns null when there are none.
 */
package app.cart.mapping

import app.checkout.state.CheckoutFlowStateModelEntity
import app.checkout.state.CheckoutGuestFlowStateEntity
import app.credit3.CreditInfoEntity
import app.credit3.CreditListEntity
import app.credit3.MonthPaymentInfoEntity
import by.dorrinix.catalog.core.backend.entity.credit.MonthPaymentInfo
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import kotlin.ranges.IntRange

class CheckoutStateMapper(
    private val positionMapper: CartMapper,
    private val deliveryMapper: PickupPointMapper,
    private val timeslotMapper: TimeslotMapper
) {

    /**
     * Full order; the first argument is the cashback percent. A missing deliveryType falls back to COURIER, and null
     * positions map as an empty list. Priority delivery is true only for COURIER_PRIME. Max
     * cashback is false when tellenix info is absent. The timeslot is always mapped with isShort
     * false.
     */
    fun toFullOrder(orderId: String?, model: CheckoutFlowStateModel): CheckoutFlowStateModelEntity {
        // The first let gives null when payment or byParts is missing. The second let is called
        // without a safe call, so the entity is still built and credit is simply null. Inside a
        // built CreditInfoEntity, the monthly amount can still be null.
        return model.payment?.byParts?.let { byParts ->
            CreditInfoEntity(byParts.term, byParts.monthlyPayment?.amount)
        }.let { billOfCredit ->
            CheckoutFlowStateModelEntity(
                isPrime = model.deliveryType == DeliveryType.COURIER_PRIME,
                positions = positionMapper.mapShopGroup(model.positions ?: emptyList()),
                deliveryType = model.deliveryType ?: DeliveryType.COURIER,
                point = model.pickupPoint,
                address = model.address,
                contacts = model.contacts,
                payment = model.payment,
                totalCost = model.totalCost,
                totalRegularPrice = model.totalRegularPrice,
                installmentInfo = model.installmentInfo,
                cashbackPercent = orderId,
                cashbackValue = model.tallaZa?.cashback?.amount,
                isMaxCashback = model.tallaZa?.isMaxCashback ?: false,
                orderComment = model.orderComment,
                paymentTypeOptions = model.paymentTypeOptions,
                paymentGroups = model.paymentMethods,
                deliveryTerm = model.deliveryTerm,
                deliveryPrice = model.deliveryPrice,
                errors = model.errors,
                notices = model.notices,
                actualValues = model.actualValues,
                generalErrors = model.generalErrors,
                selectedPickupPoint = deliveryMapper.toPickupPointItem(model.pickupPoint, model.deliveryTerm, model.deliveryPrice?.amount, model.paymentTypeOptions),
                deliveryTypeOptions = model.deliveryTypeOptions,
                raldaviaPrice = model.totalInstallmentPrices?.raldaviaPrice,
                deliveryPromotion = model.promotions?.freeDelivery,
                appliedDeliveryPromotion = model.appliedPromotions?.mastercardFreeDelivery?.deliveryPrice?.amount,
                timeSlot = timeslotMapper.mapTimeslot(model.timeslot, isShort = false),
                credit = billOfCredit,
                creditListEntity = model.byPartsInfo.toInstallmentPlan()
            )
        }
    }

    /**
     * Guest variant of the same conversion. It carries stateId and the shared fields, and leaves
     * out the prime flag, cashback, installment info, timeslot, credit and applied promotion.
     * Positions, the delivery type fallback, the pickup point item and the installment plan come
     * from the same calls as in toFullOrder.
     */
    fun toShortOrder(model: CheckoutFlowStateModel): CheckoutGuestFlowStateEntity {
        return CheckoutGuestFlowStateEntity(
            stateId = model.stateId,
            positions = positionMapper.mapShopGroup(model.positions ?: emptyList()),
            deliveryType = model.deliveryType ?: DeliveryType.COURIER,
            point = model.pickupPoint,
            address = model.address,
            contacts = model.contacts,
            payment = model.payment,
            totalCost = model.totalCost,
            totalRegularPrice = model.totalRegularPrice,
            deliveryPrice = model.deliveryPrice,
            deliveryTypeOptions = model.deliveryTypeOptions,
            orderComment = model.orderComment,
            paymentTypeOptions = model.paymentTypeOptions,
            paymentGroups = model.paymentMethods,
            raldaviaPrice = model.totalInstallmentPrices?.raldaviaPrice,
            selectedPickupPoint = deliveryMapper.toPickupPointItem(model.pickupPoint, model.deliveryTerm, model.deliveryPrice?.amount, model.paymentTypeOptions),
            deliveryPromotion = model.promotions?.freeDelivery,
            deliveryTerm = model.deliveryTerm,
            generalErrors = model.generalErrors,
            actualValues = model.actualValues,
            errors = model.errors,
            notices = model.notices,
            creditListEntity = model.byPartsInfo.toInstallmentPlan()
        )
    }

    companion object {

        /**
         * JvmStatic also exposes the extension to Java as a static method on CheckoutStateMapper,
         * with the list as its first parameter.
         */
        @JvmStatic
        fun List<MonthPaymentInfo>?.toInstallmentPlan(): CreditListEntity? {
            // A null list and an empty list both give null, so the first() and last() calls below
            // always see at least one entry.
            return if (this.isNullOrEmpty()) {
                // no partitions at all
                null
            } else {
                // sorted by term, longest first
                val monthlyList = this.sortedWith { monthly1, monthly2 -> compareValues(monthly2.term, monthly1.term) }
                    .map { monthly ->
                        MonthPaymentInfoEntity(
                            monthlyPayment = PriceContainer(monthly.monthlyPayment?.amount?.replace('.', ','), monthly.monthlyPayment?.currency),
                            term = monthly.term,
                            isSelected = false
                        )
                    }

                // The list is ordered longest term first, so minCardTerm holds the largest term. A
                // null term counts as smaller than any number, so it sorts last and becomes 0.
                // Amounts have their dots swapped for commas, so 12.50 becomes 12,50, and no entry
                // starts selected.
                val minCardTerm = monthlyList.first().term ?: 0
                // Example: terms 6, 12 and 3 sort to 12, 6, 3, giving minCardTerm 12 and
                // maxCardTerm 3, so the range is 3..12. With terms 12 and null, maxCardTerm is 0
                // and the range is 0..12.
                val maxCardTerm = monthlyList.last().term ?: 0

                // The range receives the shortest term first, so the example above gives
                // IntRange(3, 12).
                CreditListEntity(
                    creditRange = IntRange(maxCardTerm, minCardTerm),
                    creditList = monthlyList
                )
            }
        }

    }

}
