/*
 * Each view call is wrapped in a Command that names the method and its Moxy strategy, then passed
 * to the inherited send. apply forwards the captured arguments to the real view unchanged.
 */
package by.dorrinix.catalog.screen.add_delivery_order

import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryOrderCreation
import by.dorrinix.catalog.core.backend.entity.delivery.Resources
import by.dorrinix.catalog.core.backend.entity.price.Price
import by.dorrinix.catalog.core.mvp.CommandViewState
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * V only shortens AddDeliveryOrderView within this file; the view state both queues commands for V
 * and implements V itself.
 */
private typealias V = AddDeliveryOrderView

/**
 * The view state of the postal delivery order screen, for the view as it stands
 * (AddDeliveryOrderView.kt); each command keeps the strategy its view method declares (the
 * interface's SkipStrategy where the method names none). Every command is an object of its own
 * class, as AddToEndSingleStrategy tells commands apart by class.
 * (AddDeliveryOrderViewState.java was written against an older version of the view.)
 */
class AddDeliveryOrderScreenViewState : CommandViewState<V>(), V {

    /**
     * showLoading and hideLoading are separate command classes, so each replaces only its own
     * earlier copy. After showLoading and then hideLoading, both stay stored with hideLoading
     * last, and a recreated view ends up hidden.
     */
    override fun showLoading() =
        send(object : Command("showLoading", AddToEndSingleStrategy::class.java) { override fun apply(view: V) = view.showLoading() })

    override fun hideLoading() =
        send(object : Command("hideLoading", AddToEndSingleStrategy::class.java) { override fun apply(view: V) = view.hideLoading() })

    /**
     * Under SkipStrategy, a form shown while no view is attached is not replayed later.
     */
    override fun showForm() =
        send(object : Command("showForm", SkipStrategy::class.java) { override fun apply(view: V) = view.showForm() })

    /**
     * message is captured in the command. OneExecution delivers it once and then drops it, so
     * recreating the view does not show it again.
     */
    override fun showMessage(message: String) =
        send(object : Command("showMessage", OneExecutionStateStrategy::class.java) { override fun apply(view: V) = view.showMessage(message) })

    /**
     * order may be null and is passed through as is. A replay shows the arguments of the latest
     * showOrderCreated call only.
     */
    override fun showOrderCreated(order: DeliveryOrderCreation?, resources: Resources) =
        send(object : Command("showOrderCreated", AddToEndSingleStrategy::class.java) { override fun apply(view: V) = view.showOrderCreated(order, resources) })

    override fun closeScreen() =
        send(object : Command("closeScreen", AddToEndSingleStrategy::class.java) { override fun apply(view: V) = view.closeScreen() })

    override fun showSuccessMessage() =
        send(object : Command("showSuccessMessage", OneExecutionStateStrategy::class.java) { override fun apply(view: V) = view.showSuccessMessage() })

    override fun showAddressError(message: String) =
        send(object : Command("showAddressError", OneExecutionStateStrategy::class.java) { override fun apply(view: V) = view.showAddressError(message) })

    override fun showPhoneError(message: String) =
        send(object : Command("showPhoneError", OneExecutionStateStrategy::class.java) { override fun apply(view: V) = view.showPhoneError(message) })

    /**
     * The last failure stays stored and is replayed to a recreated view, unlike the OneExecution
     * field errors above.
     */
    override fun showFailure(throwable: Throwable) =
        send(object : Command("showFailure", AddToEndSingleStrategy::class.java) { override fun apply(view: V) = view.showFailure(throwable) })

    override fun showDraftOrder(order: DeliveryOrderCreation) =
        send(object : Command("showDraftOrder", SkipStrategy::class.java) { override fun apply(view: V) = view.showDraftOrder(order) })

    override fun hideKeyboard() =
        send(object : Command("hideKeyboard", AddToEndSingleStrategy::class.java) { override fun apply(view: V) = view.hideKeyboard() })

    override fun showEmptyState() =
        send(object : Command("showEmptyState", AddToEndSingleStrategy::class.java) { override fun apply(view: V) = view.showEmptyState() })

    override fun clearForm() =
        send(object : Command("clearForm", AddToEndSingleStrategy::class.java) { override fun apply(view: V) = view.clearForm() })

    /**
     * Only the latest price is kept, so after two calls with different prices a new view receives
     * just the second.
     */
    override fun showPrice(price: Price) =
        send(object : Command("showPrice", AddToEndSingleStrategy::class.java) { override fun apply(view: V) = view.showPrice(price) })
}
