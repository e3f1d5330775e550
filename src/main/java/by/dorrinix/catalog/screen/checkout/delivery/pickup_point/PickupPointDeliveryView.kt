/*
 * Commands declared here without their own annotation use SkipStrategy and are not replayed to a
 * re-attached view. showUserContacts keeps only its latest call and replays it.
 */
package by.dorrinix.catalog.screen.checkout.delivery.pickup_point

import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import by.dorrinix.catalog.screen.base_checkout.BasePickupPointCheckoutView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface PickupPointDeliveryView : BasePickupPointCheckoutView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showUserContacts(contacts: UserContacts)
}
