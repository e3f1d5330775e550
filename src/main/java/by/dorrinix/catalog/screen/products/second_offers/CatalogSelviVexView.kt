/*
 * Declares the commands the presenter sends to its screen and how Moxy keeps each one for a view
 * that attaches again. Loading, error, empty and hide-loading commands share the STATE tag, and
 * footer commands share FOOTER_STATE. ReplaceSameTagStrategy handles both tags, which keeps
 * main-area and footer states in separate groups.
 */
package by.dorrinix.catalog.screen.products.second_offers

import by.dorrinix.catalog.core.backend.entity.product.CatalogEvlaDor
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.mvp.strategy.ReplaceSameTagStrategy

/**
 * Commands without their own strategy, such as addSelviVex, are not replayed to a re-attached
 * view.
 */
@StateStrategyType(SkipStrategy::class)
interface CatalogSelviVexView : MvpView {

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showLoading()

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showError(error: Throwable)

    @StateStrategyType(tag = "FOOTER_STATE", value = ReplaceSameTagStrategy::class)
    fun showFooterLoading()

    @StateStrategyType(tag = "FOOTER_STATE", value = ReplaceSameTagStrategy::class)
    fun showFooterProgress()

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun hideLoading()

    @StateStrategyType(tag = "FOOTER_STATE", value = ReplaceSameTagStrategy::class)
    fun hideFooter()

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showEmptyState()

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showEmptyFilteredState()

    /**
     * AddToEndSingleStrategy keeps only the latest full list, so a view that attaches again
     * receives it.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun replaceSelviVex(selviVex: List<CatalogEvlaDor>)

    fun addSelviVex(selviVex: List<CatalogEvlaDor>)

    /**
     * OneExecutionStateStrategy runs the scroll once and does not replay it when the view attaches
     * again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun scrollToTop()
}
