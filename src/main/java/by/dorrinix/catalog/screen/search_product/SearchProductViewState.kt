/*
 * Records the search product screen's view calls as commands that Moxy holds for the view. Each
 * override routes through one of two helpers. kept passes AddToEndSingleStrategy, so the latest
 * call is stored and replayed to a view that attaches later. skipped passes SkipStrategy, which
 * Moxy delivers only to views attached at that moment.
 */
package by.dorrinix.catalog.screen.search_product

import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.mvp.CommandViewState
import catalog.product.offer.ProductEntityValue
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Mirrors SearchProductView (the presenter's contract). Each command carries its method's name as
 * tag and the strategy its annotation gives, so a view that attaches later is brought up to date.
 */
internal class SearchProductViewState : CommandViewState<SearchProductView>(), SearchProductView {

    /**
     * crossinline because the action runs later inside the command built by send, so the lambda
     * cannot return from the caller.
     */
    private inline fun kept(tag: String, crossinline action: (SearchProductView) -> Unit) =
        send(tag, AddToEndSingleStrategy::class.java, action)

    private inline fun skipped(tag: String, crossinline action: (SearchProductView) -> Unit) =
        send(tag, SkipStrategy::class.java, action)

    override fun showInitialState() = kept("showInitialState") { it.showInitialState() }

    override fun showNoResults() = kept("showNoResults") { it.showNoResults() }

    override fun showProducts(productsCount: Int, currentPage: Int, products: List<ProductEntityValue>) =
        kept("showProducts") { it.showProducts(productsCount, currentPage, products) }

    /**
     * Skipped, so a view that attaches later replays showProducts but not the pages appended after
     * it.
     */
    override fun appendProducts(products: List<ProductEntityValue>) =
        skipped("appendProducts") { it.appendProducts(products) }

    override fun showProductProgress(position: Int) =
        kept("showProductProgress") { it.showProductProgress(position) }

    override fun hideProductProgress(position: Int) =
        kept("hideProductProgress") { it.hideProductProgress(position) }

    /**
     * The callback reaches only a view attached now, and nothing keeps it for replay.
     */
    override fun showAuthRequired(action: () -> Unit) =
        skipped("showAuthRequired") { it.showAuthRequired(action) }

    override fun onProductChosen(product: Product) = skipped("onProductChosen") { it.onProductChosen(product) }

    override fun showErrorMessage(message: String?) = skipped("showErrorMessage") { it.showErrorMessage(message) }

    /**
     * Kept, unlike showErrorMessage and showGenericError, so only this error is shown again on
     * reattach.
     */
    override fun showError(error: Throwable) = kept("showError") { it.showError(error) }

    override fun showGenericError() = skipped("showGenericError") { it.showGenericError() }

    override fun resetLoading() = kept("resetLoading") { it.resetLoading() }

    override fun clearResults() = kept("clearResults") { it.clearResults() }

    override fun showPageLoading() = kept("showPageLoading") { it.showPageLoading() }

    override fun showPageError() = kept("showPageError") { it.showPageError() }

    override fun onLastPageReached() = kept("onLastPageReached") { it.onLastPageReached() }
}
