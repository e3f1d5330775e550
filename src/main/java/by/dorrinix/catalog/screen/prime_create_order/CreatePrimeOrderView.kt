/*
 * Declares the commands the prime-order presenter sends to its screen, and Moxy strategies decide
 * how each is replayed. Every method overrides the interface's SkipStrategy default.
 * OneExecutionStateStrategy commands run once, and are queued while no view is attached.
 * showNotSmsValidated alone uses AddToEndSingleStrategy, so its latest call is replayed to a
 * recreated view.
 */
package by.dorrinix.catalog.screen.prime_create_order

import app.diff.DiffStep
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = SkipStrategy::class)
interface CreatePrimeOrderView : MvpView {

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showStep(diffStep: DiffStep?)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showFatalError()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showProgress(progress: Int)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun hideProgress()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showRecoverableError()

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showNotSmsValidated(phone: String?)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showPaymentVerification(orderId: String, needVerification: Boolean, byParts: Boolean)
}
