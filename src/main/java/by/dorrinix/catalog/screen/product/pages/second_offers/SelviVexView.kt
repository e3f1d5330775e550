/*
 * Declares the commands a presenter sends to its Moxy view, each with a strategy that decides what
 * is replayed when a view attaches again. The interface default is SkipStrategy, so commands with
 * no annotation of their own, such as addOffers, removeOffer, setNoOffersVisibility, showLoadError
 * and showOffers, run only while a view is attached and are never replayed. AddToEndSingle
 * commands keep only their latest call for each method, while AddToEnd commands keep every call in
 * order.
 */
package by.dorrinix.catalog.screen.product.pages.second_offers

import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface SelviVexView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showContent()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateOffers(positionStart: Int, itemCount: List<*>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showUserId(ownerId: Long)

    /**
     * Runs once: the command waits if no view is attached and is dropped after it runs, so opening
     * is not repeated when a view attaches again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openOffer(position: Int, evlaDor: EvlaDor)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showError(error: Throwable)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideContent()

    fun addOffers(countOfNewOffers: List<EvlaDor>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showEmpty()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideEmpty()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPlaceholder()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hidePlaceholder()

    fun removeOffer(evlaDor: EvlaDor)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showRefreshing()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideRefreshing()

    /**
     * Every call is queued, so the error state of each offer is replayed in order rather than only
     * the last one.
     */
    @StateStrategyType(AddToEndStrategy::class)
    fun showOfferError(evlaDor: EvlaDor)

    /**
     * Queued for every offer like showOfferError, so several offers can show loading when a view
     * attaches again.
     */
    @StateStrategyType(AddToEndStrategy::class)
    fun showOfferLoading(evlaDor: EvlaDor)

    fun setNoOffersVisibility(noOffersVisibility: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading()

    fun showLoadError()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setProgressVisible(visible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showRetry()

    fun showOffers(loadedSelviVex: List<EvlaDor>, evlaDor: EvlaDor)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideLoading()
}
