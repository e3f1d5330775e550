/*
 * Moxy view contract for the catalog products screen. The interface default is SkipStrategy, but
 * every declared command uses AddToEndSingleStrategy. Only the latest call of each command is kept
 * and replayed when the view reattaches.
 */
package app.catalog.view

import by.dorrinix.catalog.screen.products.ProductItemEntity
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface CatalogProductsView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProducts(products: List<ProductItemEntity>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showEmptyProducts()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showContent()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showError()

    /**
     * Carries a payment amount, a term and an optional total that may be null.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showRaldavia(amount: String, term: Int, total: Int?)
}
