/*
 * Declares the view commands for pickup-point checkout and, through Moxy strategy annotations, how
 * each command is kept while no view is attached.
 */
package by.dorrinix.catalog.screen.base_checkout

import app.delivery.town.DeliveryTownEntity
import app.mvp.strategy.ReplaceSameTagStrategy
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import by.dorrinix.catalog.screen.checkout.base.CheckoutView
import pickup.point.PickupPointEntity
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * A method without its own annotation, such as showOrderDetails, uses SkipStrategy and is dropped
 * when no view is attached.
 */
@StateStrategyType(value = SkipStrategy::class)
interface BasePickupPointCheckoutView : CheckoutView {

    /**
     * One-shot events: OneExecutionStateStrategy runs each command once and does not replay it
     * after the view is recreated.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showSuccess()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showConfirmation()

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showOrder(
        contacts: UserContacts,
        region: Long?,
        deliveryPoint: PickupPointEntity?,
        deliveryTown: DeliveryTownEntity?
    )

    fun showOrderDetails(deliveryTown: DeliveryTownEntity)

    /**
     * AddToEndSingleStrategy keeps only the latest params list, so a recreated view gets that list
     * replayed.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showParams(params: List<Pair<String, String>>)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showRetryDelay(countDown: Int, time: Long)

}
