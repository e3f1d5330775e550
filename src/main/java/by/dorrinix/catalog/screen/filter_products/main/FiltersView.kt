/*
 * Declares the commands the filter presenter sends to its screen. Moxy strategies decide which
 * commands are replayed when a view re-attaches.
 */
package by.dorrinix.catalog.screen.filter_products.main

import by.dorrinix.catalog.core.backend.entity.facet.Facet
import by.dorrinix.catalog.core.backend.entity.product.Order
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The default SkipStrategy drops a command when no view is attached and never replays it.
 */
@StateStrategyType(SkipStrategy::class)
interface FiltersView : MvpView {

    fun showFacet(facet: Facet)

    fun showProgress()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showError(error: Throwable)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showContent()

    fun finishWithChanges()

    fun finishWithoutChanges()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideProgress()

    fun showFacetsError()

    /**
     * AddToEndSingle keeps only the latest call of this command and replays it to a re-created
     * view, so the count returns after rotation.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCount(count: Int)

    /**
     * Runs once, so the dialog does not reappear on re-attach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showResetDialog()

    fun setSortOrder(order: Order)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideLoading()

}
