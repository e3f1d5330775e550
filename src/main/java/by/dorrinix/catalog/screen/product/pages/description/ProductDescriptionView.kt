/*
 * Declares the commands a product description presenter sends to its screen, each with a Moxy
 * state strategy. AddToEndSingleStrategy keeps only the latest call of a command and replays it
 * when a view attaches again, so product data, compare state and loading survive recreation.
 * OneExecutionStateStrategy delivers a call once and then drops it, so dialogs, errors, auth
 * prompts and price-drop notices are not shown a second time.
 */
package by.dorrinix.catalog.screen.product.pages.description

import by.dorrinix.catalog.core.backend.entity.product.Product
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * This default applies only to commands without their own annotation. Under SkipStrategy, a call
 * made while no view is attached is lost.
 */
@StateStrategyType(SkipStrategy::class)
interface ProductDescriptionView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProductDetails(
        product: Product,
        isInCompare: Boolean,
        isBookmarked: Boolean,
        isSubscribed: Boolean?,
        isRecompared: Boolean,
        isComplexOrView: Boolean
    )

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateProductInfo(product: Product?, position: Int, isBookmarked: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProductInfo(product: Product?, position: Int, isBookmarked: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setSelectedImage(position: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showErrorMessage(errorText: String?, iconRef: Int, messageRef: Int?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDialog(title: String, description: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showProgress()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCompareAdded(animate: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCompareRemoved(animate: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showEmptyState()

    /**
     * One-shot, so a recreated screen does not prompt for sign-in again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAuthRequired()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(error: Throwable)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPriceDrop(product: Product?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showBookmarkState(isBookmarked: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFavoriteState(message: String, isOnTop: Boolean, isOn: Boolean)
}
