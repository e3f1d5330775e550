/*
 * Declares the commands the offer presenter sends to its screen. Each carries a Moxy strategy that
 * decides whether a reattached view receives the command again.
 */
package by.dorrinix.catalog.screen.offer

import app.mvp.strategy.ReplaceSameTagStrategy
import app.offer.OfferEntity
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface OfferView : MvpView {

    /**
     * showOffer, showError and showProgress share the tag STATE, so ReplaceSameTagStrategy handles
     * them as one screen-state slot.
     */
    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showOffer(offer: OfferEntity)

    /**
     * One-shot messages are delivered once and are not replayed to a recreated view.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showErrorMessage(message: String?)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showErrorResource(messageResId: Int)

    /**
     * Only the latest progress value is kept and replayed to a reattached view.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun setProgress(inProgress: Boolean)

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showError(throwable: Throwable?)

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showProgress()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showCartCount(cartCount: Int, cartPrice: Long)
}
