/*
 * Commands the delivery presenter sends to its fragment; under the default SkipStrategy, a command
 * without its own strategy is dropped when no view is attached.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.payment2.DeliveryAndPaymentTypeEntity
import app.mvp.strategy.ReplaceSameTagStrategy

@StateStrategyType(SkipStrategy::class)
interface CheckoutGuestDeliveryView : MvpView {
    /**
     * Only the latest list is kept and replayed to a reattached view.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSelectorTypes(selectorTypes: List<DeliveryAndPaymentTypeEntity>)

    /**
     * The three screen-state commands share the tag STATE under ReplaceSameTagStrategy.
     */
    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showProgress()

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showContent()

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showError(throwable: Throwable)
}
