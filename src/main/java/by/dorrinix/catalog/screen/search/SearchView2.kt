/*
 * Declares the Moxy view commands for the search screen, and each command's state strategy
 * controls how it is replayed to a view that attaches again. Results, loading, refreshing, empty
 * and error commands share the "STATE" tag. Footer loading and footer error share the separate
 * "FOOTER_STATE" tag, so footer commands stay apart from the main screen state. One-off messages
 * are run once, and suggestion, request and history commands each keep only their latest call.
 */
package by.dorrinix.catalog.screen.search

import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.screen.products.ProductItemEntity
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.catalog.view.CatalogProductsView
import catalog.product.offer.ProductEntity
import app.mvp.strategy.ReplaceSameTagStrategy

/**
 * SkipStrategy is the interface default, and it saves nothing for replay. Every method declared
 * below sets its own strategy instead.
 */
@StateStrategyType(SkipStrategy::class)
interface SearchView2 : CatalogProductsView {

    /**
     * Methods tagged "STATE" form one group of alternative screen states, handled together by
     * ReplaceSameTagStrategy.
     */
    @StateStrategyType(tag="STATE", value = ReplaceSameTagStrategy::class)
    fun showSearchResults(categories: List<ProductCategory>, products: List<ProductItemEntity>,
                          count: Int, total: Int, page: Page?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSearchRequest(product: ProductEntity)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSuggestionsHidden()

    @StateStrategyType(tag="STATE", value = ReplaceSameTagStrategy::class)
    fun showError(throwable: Throwable)

    @StateStrategyType(tag="STATE", value = ReplaceSameTagStrategy::class)
    fun showLoading()

    @StateStrategyType(tag="FOOTER_STATE", value = ReplaceSameTagStrategy::class)
    fun showFooterLoading()

    /**
     * With OneExecutionStateStrategy the message is shown once and is not replayed to a
     * re-attached view.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorMessage(throwable: Throwable)

    @StateStrategyType(tag="STATE", value = ReplaceSameTagStrategy::class)
    fun showEmptyState()

    @StateStrategyType(tag="FOOTER_STATE", value = ReplaceSameTagStrategy::class)
    fun showFooterError(throwable: Throwable)

    @StateStrategyType(tag="STATE", value = ReplaceSameTagStrategy::class)
    fun showRefreshing()

    /**
     * AddToEndSingleStrategy keeps only the most recent history list in the view state.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showHistory(history: List<String>)
}
