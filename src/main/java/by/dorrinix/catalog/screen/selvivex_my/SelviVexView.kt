/*
 * Declares the commands that the offers screen's presenter sends to its Moxy view. Each method's
 * Moxy strategy decides how a command is replayed when a view attaches. The interface default,
 * SkipStrategy, drops calls made while no view is attached. AddToEndSingle keeps only the latest
 * call of that method, AddToEnd keeps every call in order, and OneExecution runs once and is then
 * forgotten.
 */
package by.dorrinix.catalog.screen.selvivex_my

import by.dorrinix.catalog.core.backend.entity.second.SchemaItem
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
    fun showError(th: Throwable?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideProgress()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showRetry()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoadingIndicator()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideLoadingIndicator()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showEmptyState()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideEmptyState()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setSwipeRefreshing(isSwipeRefreshing: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun clearOffers()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showOffersPage(second: List<EvlaDor>, pos: Int, total: Long?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideRefreshing()

    fun showAccountUnavailable()


    /**
     * Kept in order, so the loading and selected states of every raised offer replay on a
     * reattached view.
     */
    @StateStrategyType(AddToEndStrategy::class)
    fun showOfferLoading(evlaDor: EvlaDor)

    @StateStrategyType(AddToEndStrategy::class)
    fun showSelectedOffer(evlaDor: EvlaDor)

    /**
     * Runs once, so a reattached view does not apply an old index again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun updateOfferAt(index: Int, evlaDor: EvlaDor)

    /**
     * Not annotated, so these fall back to the interface's SkipStrategy.
     */
    fun showOffersLoaded(offers: List<EvlaDor>, evlaDor: EvlaDor)
    fun showOffers(offers: List<EvlaDor>)
    fun showNotLoggedIn()
    fun showUpdateError(evlaDor: EvlaDor)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showEmptyList()
    fun showSearchEmpty()
    fun showSchemaFilters(checkSchemaItems: MutableList<SchemaItem>, selectedSchema: SchemaItem)
}
