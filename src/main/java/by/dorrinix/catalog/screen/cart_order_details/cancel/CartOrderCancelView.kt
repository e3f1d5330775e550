/*
 * Declares the commands sent to the order-cancel Moxy view and how each is kept for a view that
 * reattaches. setLoading, showMessage and showStatusCode use OneExecutionStateStrategy, so they
 * run once and are not replayed. The rest, closeScreen included, use AddToEndSingleStrategy, which
 * keeps only the latest call of each and replays it. The interface-level SkipStrategy applies only
 * to unannotated methods, and here every method has its own.
 */
package by.dorrinix.catalog.screen.cart_order_details.cancel

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface CartOrderCancelView : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setLoading(loading: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showReasons(reasons: List<CancelReason>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showStatusCode(statusCode: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showError2(error: Throwable)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun closeScreen()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setSubmitEnabled(enabled: Boolean)
}
