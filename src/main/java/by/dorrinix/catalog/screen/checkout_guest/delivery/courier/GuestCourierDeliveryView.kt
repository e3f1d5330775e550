/*
 * Declares the commands the presenter sends to the guest courier-delivery screen, on top of the
 * checkout retry view. Moxy's view state uses each method's strategy. An AddToEndSingle command
 * keeps only the latest call of that method and replays it when a view attaches. A OneExecution
 * command is delivered once and is not replayed.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.courier

import by.dorrinix.catalog.core.backend.entity.order.guest.GuestPhoneAttempts
import by.dorrinix.catalog.screen.add_delivery_order.DeliveryAddress
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import by.dorrinix.catalog.screen.checkout.base.CheckoutRetryView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface GuestCourierDeliveryView : CheckoutRetryView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun finishCourierLoading()

    /**
     * Runs once, so a recreated view does not show the same error again.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showErrorMessage(message: String?)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showDeliveryOrder(
        price: String?,
        days: Int?,
        contacts: UserContacts?,
        address: DeliveryAddress?,
        townId: Int?,
        townName: String?
    )

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showPhoneUpdated(error: String?)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showPhoneAttempts(code: String?, attempts: GuestPhoneAttempts?)

    /**
     * Like showErrorMessage, it is not replayed after the view is recreated.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showWarning(message: String)

    /**
     * Only the last code and loading pair is kept, so a re-attached view sees the current
     * progress.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showCodeProgress(code: String?, loading: Boolean)
}
