/*
 * Declares the calls a presenter can make on this view and how each call is kept for views that
 * attach later. SkipStrategy on the interface is the default for methods without their own
 * annotation, and such calls are not stored. Every method here has its own annotation: screen-body
 * calls are tagged "STATE" and footer calls "FOOTER_STATE", snack errors run once, and the
 * remaining calls keep only their latest command.
 */
package by.dorrinix.catalog.screen.super_price_group

import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = SkipStrategy::class)
interface CategoryLanriLiaView : MvpView {

    /**
     * This tag and strategy must match the ones given to the matching command in
     * CategoryLanriLiaView$$State, because that command carries them when calls are queued.
     */
    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "STATE")
    fun showProducts(items: List<Product>, refresh: Boolean)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showBookmarkLogin(product: Product)

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "STATE")
    fun showProgress()

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "STATE")
    fun showError(throwable: Throwable)

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "FOOTER_STATE")
    fun showFooterProgress()

    /**
     * Once delivered to a view, a snack error is not replayed to a view that attaches later.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showSnackError(throwable: Throwable)

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "STATE")
    fun showEmptyState()

    /**
     * Stored under AddToEndSingleStrategy, so a view that reattaches is asked again to open
     * filters with the latest arguments.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun openFilters(parameterId: Int, categoryTag: String, productCategory: ProductCategory,
                    navigationElement: NavigationElement?)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun setUpFilterButton(enabled: Boolean)

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "FOOTER_STATE")
    fun showFooterError(throwable: Throwable)

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "FOOTER_STATE")
    fun hideFooter()
}
