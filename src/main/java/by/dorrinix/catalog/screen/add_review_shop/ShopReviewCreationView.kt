/*
 * Declares the commands the presenter sends to the review screen. Each command has a Moxy state
 * strategy that decides whether the view state keeps it and replays it when a view reattaches.
 */
package by.dorrinix.catalog.screen.add_review_shop

import androidx.annotation.StringRes
import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewForm
import cart2.CartOrderEntity
import app.view.MessageView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.mvp.strategy.ReplaceSameTagStrategy

/**
 * This is the default for any command without its own annotation: such commands are not kept for a
 * reattached view.
 */
@StateStrategyType(SkipStrategy::class)
interface ShopReviewCreationView : MvpView, MessageView {

    /**
     * showContent, showException and showOrder share the "STATE" tag under the same strategy.
     */
    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showContent()

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showException(throwable: Throwable)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showReviewForm(formValues: ShopReviewForm?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideProgress()
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress()

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showOrder(order: CartOrderEntity?)

    /**
     * One-shot messages and the creation result run once and are not replayed to a reattached
     * view.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorResource(@StringRes messageRes: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorMessage(message: String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onReviewCreated(shopReviewId: Long)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun closeScreen()
}
