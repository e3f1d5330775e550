/*
 * Declares the checkout confirm screen commands. By default, commands are not kept in the Moxy
 * view state, but the latest showErrors call is kept and replayed to a reattached view.
 */
package by.dorrinix.catalog.screen.base_checkout

import by.dorrinix.catalog.screen.checkout.base.BaseGuestCheckoutView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface BaseCheckoutConfirmView : BaseGuestCheckoutView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showErrors(errors: List<Pair<String, String>>)

    @StateStrategyType(SkipStrategy::class)
    fun dismissConfirm()

    @StateStrategyType(SkipStrategy::class)
    fun showDeliveryWarning(message: String, faded: Boolean)
}
