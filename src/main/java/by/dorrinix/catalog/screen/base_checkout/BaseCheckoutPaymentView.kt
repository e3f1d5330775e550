/*
 * Declares the checkout payment screen commands. Delivery types, payments and the promotion flag
 * each keep their latest call for a reattached view. Progress, error and payment frame share one
 * tag.
 */
package by.dorrinix.catalog.screen.base_checkout

import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy
import by.dorrinix.catalog.screen.checkout.delivery_and_payment_selector.DeliveryAndPaymentTypeEntity
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface BaseCheckoutPaymentView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDeliveryTypes(deliveries: List<DeliveryAndPaymentTypeEntity>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPayments(payments: List<DeliveryAndPaymentTypeEntity>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDeliveryPromotion(deliveryPromotion: Boolean)

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "STATE")
    fun showProgress()

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "STATE")
    fun showError(throwable: Throwable)

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "STATE")
    fun showPaymentFrame()
}
