/*
 * Declares the commands the prime courier presenter sends through the Moxy view state. The
 * interface-level SkipStrategy means commands without their own strategy are not replayed to a
 * re-attached view. showCheckoutState replaces earlier commands with the STATE tag, showAddresses
 * and showDeliveryInfo keep only their latest call, and openTimeslotPicker runs once.
 */
package by.dorrinix.catalog.screen.checkout.delivery.courier_prime

import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel
import by.dorrinix.catalog.screen.checkout.delivery.base.BaseCourierDeliveryView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.mvp.strategy.ReplaceSameTagStrategy
import app.model.delivery.TimeSlotEntity
import app.delivery.town.DeliveryTownEntity

@StateStrategyType(SkipStrategy::class)
interface CourierPrimeDeliveryView : BaseCourierDeliveryView {

    @StateStrategyType(ReplaceSameTagStrategy::class, tag = "STATE")
    fun showCheckoutState(
        deliveryAddresses: List<DeliveryDataModel>,
        contact: UserContacts?,
        deliveryTown: DeliveryTownEntity?,
        selectedTimeslot: TimeSlotEntity?,
        shouldShowSelectTimeslotHint: Boolean,
        allAddressesReady: Boolean,
        needToScrollToTimeslots: Boolean,
    )

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showDeliveryInfo(deliveryTown: DeliveryTownEntity?)

    /**
     * Not kept in the view state, so a recreated view does not reopen the picker.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openTimeslotPicker()

    /**
     * The presenter passes hasTimeslots as shouldShowSelectTimeslotHint.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showAddresses(
        deliveryAddresses: List<DeliveryDataModel>,
        selectedTimeslot: TimeSlotEntity?,
        shouldShowSelectTimeslotHint: Boolean,
        allAddressesReady: Boolean,
    )
}
