/*
 * Implements CheckoutView by wrapping each call in a named command passed to send, so the view
 * gets it now or when it attaches later, depending on the command's Moxy strategy. Step view
 * states extend this class to inherit these five commands.
 */
package by.dorrinix.catalog.screen.checkout.base

import by.dorrinix.catalog.core.mvp.CommandViewState
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * The commands of CheckoutView, shared by the view states of the checkout steps; each keeps the
 * strategy its view method declares.
 */
abstract class CheckoutStepViewState<V : CheckoutView> : CommandViewState<V>(), CheckoutView {

    /**
     * OneExecutionStateStrategy shows the error once and does not replay it on reattach.
     */
    override fun showError(message: String?, duration: Int, messageRes: Int?) =
        send(object : Command("showError", OneExecutionStateStrategy::class.java) { override fun apply(view: V) = view.showError(message, duration, messageRes) })

    /**
     * AddToEndSingleStrategy keeps only the latest command with this name, so a reattached view
     * sees only the last controls state.
     */
    override fun setControlsState(showProgress: Boolean, buttonsEnabled: Boolean) =
        send(object : Command("setControlsState", AddToEndSingleStrategy::class.java) { override fun apply(view: V) = view.setControlsState(showProgress, buttonsEnabled) })

    override fun showCartBlockedMessage() =
        send(object : Command("showCartBlockedMessage", AddToEndSingleStrategy::class.java) { override fun apply(view: V) = view.showCartBlockedMessage() })

    override fun showTotalPrice(messageResource: Int?, totalPrice: String) =
        send(object : Command("showTotalPrice", AddToEndSingleStrategy::class.java) { override fun apply(view: V) = view.showTotalPrice(messageResource, totalPrice) })

    /**
     * SkipStrategy stores nothing, so a view that attaches later never receives this call.
     */
    override fun hideProgress() =
        send(object : Command("hideProgress", SkipStrategy::class.java) { override fun apply(view: V) = view.hideProgress() })
}
