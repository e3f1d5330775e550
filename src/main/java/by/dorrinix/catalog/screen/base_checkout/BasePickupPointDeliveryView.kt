/*
 * Moxy view contract for pickup-point delivery screens on top of the retry view. The latest error
 * list is replayed when the view attaches again, while a pickup point status sent with no view
 * attached is dropped.
 */
package by.dorrinix.catalog.screen.base_checkout

import by.dorrinix.catalog.screen.checkout.base.CheckoutRetryView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface BasePickupPointDeliveryView : CheckoutRetryView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showErrors(errors: List<Pair<String, String>>)

    @StateStrategyType(SkipStrategy::class)
    fun showPickupPointStatus(workingHours: String, isPickupPointAvailable: Boolean, isEmptyPickupPoint: Boolean)
}
