/*
 * Declares the view methods of the catalog products screen, and through their annotations, how
 * each call is stored for replay when a view reattaches.
 */
package by.dorrinix.catalog.screen.products.catalog

import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface CatalogProductsView : MvpView {

    /**
     * The STATE tag groups the four main-area state methods: showProgress, showContent,
     * showPlaceholder and showError.
     */
    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "STATE")
    fun showProgress()

    /**
     * Only the latest setUpContent call is kept for replay, so a reattached view gets the newest
     * list, filter and paging flag.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setUpContent(
        productCategory: ProductCategory?,
        products: List<Product>,
        filter: CatalogFilter?,
        hasMore: Boolean
    )

    fun appendProducts(items: List<Product>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateProducts()

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "STATE")
    fun showContent()

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "STATE")
    fun showPlaceholder()

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "STATE")
    fun showError(error: Throwable)

    /**
     * The footer methods use a separate FOOTER_STATE tag, so they are grouped apart from the STATE
     * methods.
     */
    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "FOOTER_STATE")
    fun showFooterProgress()

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "FOOTER_STATE")
    fun showFooterError()

    /**
     * These one-shot methods are delivered a single time and are not replayed when a view attaches
     * again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun startAppReviewScreen(reviewValue: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openGooglePlay()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSnackError(error: Throwable)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showRateUsPlaceholder(isVisible: Boolean, position: Int)
}
