/*
 * Declares the commands a presenter sends to the grouped products screen, with Moxy strategies
 * deciding which are replayed to a reattached view. Unannotated commands fall back to SkipStrategy
 * from the interface annotation. Loading, products, error and empty state all share the STATE tag
 * under ReplaceSameTagStrategy, and the three footer commands share FOOTER_STATE in the same way.
 */
package by.dorrinix.catalog.screen.super_price_group

import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.screen.products.ProductItemEntity
import app.catalog.view.CatalogProductsView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import catalog.product.offer.ProductEntity
import app.mvp.strategy.ReplaceSameTagStrategy

@StateStrategyType(value = SkipStrategy::class)
interface LanriLiaGroupView : CatalogProductsView {

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showLoading()

    /**
     * AddToEndSingleStrategy keeps only the latest call of this command, so a reattached view
     * receives just the last enabled flag.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setFiltersEnabled(isEnabled: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showFilter(filterItems: ProductEntity)

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showProducts(productItemEntities: List<ProductItemEntity>, reset: Boolean, priceFilter: Float)

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showError(t: Throwable)

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showEmptyState()

    @StateStrategyType(tag = "FOOTER_STATE", value = ReplaceSameTagStrategy::class)
    fun showFooterLoading()

    /**
     * Runs once and is then dropped, so a reattached view does not show the same error message
     * again.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showErrorMessage(throwable: Throwable)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun openCategory(categoryId: Int, categoryName: String?, category: ProductCategory?, navigationElement: NavigationElement?)

    @StateStrategyType(tag = "FOOTER_STATE", value = ReplaceSameTagStrategy::class)
    fun showFooterError(throwable: Throwable)

    @StateStrategyType(tag = "FOOTER_STATE", value = ReplaceSameTagStrategy::class)
    fun hideFooter()
}
