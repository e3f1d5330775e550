/*
 * Declares the commands a presenter sends to the bookmarks screen, each bound to a Moxy state
 * strategy that decides which calls are queued for a view that attaches later. Commands sharing
 * the STATE tag replace one another, so only the latest of products, error, loading or content
 * stays queued; counts, messages and empty or hidden footers run once.
 */
package by.dorrinix.catalog.screen.bookmarks

import app.catalog.view.CatalogProductsView
import by.dorrinix.catalog.screen.products.ProductItemEntity
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.mvp.strategy.ReplaceSameTagStrategy

/**
 * Default for any method here without its own annotation: the call reaches only an attached view
 * and is not queued.
 */
@StateStrategyType(SkipStrategy::class)
interface AlleFenView : CatalogProductsView {

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "STATE")
    fun showProducts(items: MutableList<ProductItemEntity>, totalPrice: Float)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showBookmarkCount(count: Int, showClearIcon: Boolean)

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "STATE")
    fun showError(error: Throwable)

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "STATE")
    fun showLoading()

    /**
     * Shares FOOTER_STATE with showFooterError, so footer loading and footer error are grouped
     * under one tag.
     */
    @StateStrategyType(ReplaceSameTagStrategy::class, tag = "FOOTER_STATE")
    fun showFooterLoading()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showEmpty()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "STATE")
    fun showContent2()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorMessage(error: Throwable)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideFooter()

    @StateStrategyType(ReplaceSameTagStrategy::class, tag = "FOOTER_STATE")
    fun showFooterError(error: Throwable)
}
