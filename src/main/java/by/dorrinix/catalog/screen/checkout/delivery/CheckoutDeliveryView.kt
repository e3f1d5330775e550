/*
 * Lists the commands the presenter sends to the delivery screen.
 */
package by.dorrinix.catalog.screen.checkout.delivery

import app.mvp.strategy.ReplaceSameTagStrategy
import app.payment2.DeliveryAndPaymentTypeEntity
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Commands default to SkipStrategy and are not stored for replay. showSelectorTypes overrides this
 * with AddToEndSingleStrategy, so only its latest call is replayed to a reattached view.
 */
@StateStrategyType(value = SkipStrategy::class)
interface CheckoutDeliveryView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSelectorTypes(selectorTypeList: List<DeliveryAndPaymentTypeEntity>, isPrime: Boolean)

    /**
     * The three screen-state commands share the tag STATE.
     */
    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showProgress()

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showContent()

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showError(throwable: Throwable)
}
