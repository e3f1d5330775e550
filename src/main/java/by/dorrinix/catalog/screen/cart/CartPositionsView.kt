/*
 * These are the commands the cart presenter sends to the cart screen. Each method carries its own
 * moxy strategy, which decides whether a call is queued while no view is attached and replayed
 * when a view re-attaches.
 */
package by.dorrinix.catalog.screen.cart

import app.delivery.town.DeliveryTownEntity
import app.mvp.strategy.ReplaceSameTagStrategy
import cart2.CartPositionEntity
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface CartPositionsView : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorMessage(code: Int, message: String?)

    /**
     * AddToEndSingleStrategy, used here and for showShop, keeps only the latest call of the method
     * and replays it to a re-attached view.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCheckoutProgress(shopId: Long, inProgress: Boolean, isEnabled: Boolean, isPrime: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPositions(positions: MutableList<CartPositionEntity>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showShop(town: DeliveryTownEntity)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCartEmpty()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openCheckout()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openGuestCheckout()

    /**
     * setLoading, showError, showContent and showCartPositions share the tag STATE, so
     * ReplaceSameTagStrategy handles them as one group.
     */
    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun setLoading(pullToRefresh: Boolean)

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showError(error: Throwable)

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showContent()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLoading()

    /**
     * This call is dropped, not queued, when no view is attached.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showShopId(shopId: Long)

    /**
     * Both flags default to false when the caller omits them.
     */
    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showCartPositions(deliveryTown: DeliveryTownEntity, positions: MutableList<CartPositionEntity>, isEnabled: Boolean = false, isNeedApplyTelleNix: Boolean = false)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun updateQuantity(position: Int, quantity: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun updatePosition(sum: Int, remainQuantity: Long)
}
