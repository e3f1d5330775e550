package by.dorrinix.catalog.screen.checkout.base

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Commands without their own strategy are dropped when no view is attached and are never replayed.
 */
@StateStrategyType(SkipStrategy::class)
interface CheckoutView : MvpView {

    /**
     * Delivered once and not shown again on reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(
        message: String?,
        duration: Int,
        messageRes: Int?
    )

    /**
     * Only the latest call is kept and replayed to a reattached view. Callers pass the progress
     * first: (true, false) while a request runs, (false, true) once it has answered.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setControlsState(showProgress: Boolean, buttonsEnabled: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCartBlockedMessage()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showTotalPrice(messageResource: Int?, totalPrice: String)

    @StateStrategyType(SkipStrategy::class)
    fun hideProgress()

    /**
     * Shorthand for showError with duration 0.
     */
    fun showError(
        messageRes: Int? = null,
        message: String? = null
    ) = showError(message, 0, messageRes)
}
