/*
 * Declares the commands a presenter sends to the orders screen; each command's Moxy strategy
 * decides whether it is kept in the view state and replayed to a view that attaches later. The
 * interface-level SkipStrategy is the default for any method without its own annotation. Methods
 * tagged STATE and FOOTER_STATE are grouped by tag under ReplaceSameTagStrategy, so main-area
 * progress, error and list updates are kept apart from the footer's progress and error.
 */
package by.dorrinix.catalog.screen.orders

import cart2.CartOrderEntity
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.mvp.strategy.ReplaceSameTagStrategy

@StateStrategyType(SkipStrategy::class)
interface OrdersView : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCancelled()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showEmpty()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showContent()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showRetry()

    @StateStrategyType(SkipStrategy::class)
    fun showMessage(code: Int?, message: String? = null)


    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showOrderNotice(title: String, message: String)

    /**
     * Has no annotation of its own, so the interface's SkipStrategy applies and a call made while
     * no view is attached is not kept.
     */
    fun setOrders2(orders: List<CartOrderEntity>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun appendOrders2(orders: List<CartOrderEntity>)

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun updateOrders2(orders: List<CartOrderEntity>)

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showError(throwable: Throwable)

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showProgress()

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun hideProgress()

    @StateStrategyType(tag = "FOOTER_STATE", value = ReplaceSameTagStrategy::class)
    fun showFooterProgress()

    @StateStrategyType(tag = "FOOTER_STATE", value = ReplaceSameTagStrategy::class)
    fun showFooterError(throwable: Throwable)

    /**
     * AddToEndSingleStrategy keeps only the latest call in the state, so a view that attaches
     * later gets the last visibility set.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setFooterVisible(isVisible: Boolean)
}
