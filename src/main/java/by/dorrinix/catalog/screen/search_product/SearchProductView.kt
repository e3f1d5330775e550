/*
 * Declares the commands the search presenter sends to its screen through Moxy's view state. By
 * default, commands use SkipStrategy and are not kept for a view that attaches later. Commands
 * marked AddToEndSingleStrategy keep only their latest call and are replayed on attach, so lists,
 * progress and paging state survive re-creation.
 */
package by.dorrinix.catalog.screen.search_product

import by.dorrinix.catalog.core.backend.entity.product.Product
import catalog.product.offer.ProductEntityValue
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
internal interface SearchProductView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showInitialState()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showNoResults()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProducts(productsCount: Int, currentPage: Int, products: List<ProductEntityValue>)

    /**
     * Under SkipStrategy, appended pages are not replayed; detachView covers this by pushing the
     * full list through showProducts.
     */
    fun appendProducts(products: List<ProductEntityValue>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProductProgress(position: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideProductProgress(position: Int)

    /**
     * The action is the retry that runs once the user has signed in.
     */
    fun showAuthRequired(action: () -> Unit)

    fun onProductChosen(product: Product)

    fun showErrorMessage(message: String?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showError(error: Throwable)

    fun showGenericError()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun resetLoading()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun clearResults()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPageLoading()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPageError()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun onLastPageReached()
}
