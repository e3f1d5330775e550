/*
 * Declares the search screen's view contract and, through Moxy's StateStrategyType annotations,
 * how each call is kept for replay to a view that attaches later: screen states under the tag
 * STATE, footer states under FOOTER_STATE, history and updates as single latest commands, the
 * snack error as a one-shot, and everything else skipped.
 */
package by.dorrinix.catalog.screen.search

import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The interface-level SkipStrategy covers any method without its own annotation, here only
 * appendProducts, so appended pages are never replayed to a newly attached view.
 */
@StateStrategyType(SkipStrategy::class)
interface SearchView : MvpView {
    /**
     * Five methods share the tag STATE and two share FOOTER_STATE; SearchViewState passes the same
     * tags and strategies to its commands, so the two files must be changed together.
     */
    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "STATE")
    fun showContent(categories: List<ProductCategory>?, products: List<Product>?, count: Int, page: Int, nextPage: Page?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showHistory(searchHistory: List<String>?)

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "STATE")
    fun showNothingFound()

    fun appendProducts(products: List<Product>?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateProducts()

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "STATE")
    fun showProgress()

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "STATE")
    fun showError(e: Throwable)

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "FOOTER_STATE")
    fun showFooterProgress()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSnackError(e: Throwable)

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "STATE")
    fun showPlaceholder()

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "FOOTER_STATE")
    fun showFooterError(e: Throwable)
}
