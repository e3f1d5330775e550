/*
 * Declares the products listing screen commands for Moxy. Each method's strategy decides whether
 * its command is kept and replayed to a view that attaches later.
 */
package by.dorrinix.catalog.screen.products.catalog

import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.screen.products.ProductItemEntity
import catalog.product.offer.ProductEntity
import app.catalog.view.CatalogProductsView
import app.mvp.strategy.ReplaceSameTagStrategy
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * SkipStrategy applies only to methods without their own annotation, and such commands are never
 * stored for replay.
 */
@StateStrategyType(SkipStrategy::class)
interface ProductsListingView : CatalogProductsView {

    /**
     * Under OneExecutionStateStrategy, a command runs once when a view is attached and is then
     * dropped rather than replayed.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showHotPriceTutorial()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun scrollToTop()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showRateMessage(rateResId: Int)

    /**
     * AddToEndSingleStrategy keeps only the latest call of this command and replays it to a newly
     * attached view.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProducts(category: ProductCategory, products: List<ProductItemEntity>, isFirstPage: Boolean, heroPrice: Float)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProduct(product: ProductEntity)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorMessage(error: Throwable)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun updateItem(position: Int, isLastItem: Boolean)

    /**
     * showError, showLoading, showContent and showEmpty share the STATE tag, and the two footer
     * commands share FOOTER_STATE.
     */
    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showError(error: Throwable)

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showLoading()

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "FOOTER_STATE")
    fun hideFooterLoading()

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    override fun showContent()

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "FOOTER_STATE")
    fun showFooterLoading()

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showEmpty()
}
