/*
 * View contract for the products screen, where Moxy strategies decide which commands are replayed
 * when a view attaches again.
 */
package by.dorrinix.catalog.screen.products

import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.mvp.strategy.ReplaceSameTagStrategy

/**
 * Commands without their own strategy, such as showFilterDialog and hideLoading, are dropped
 * rather than queued when no view is attached.
 */
@StateStrategyType(value = SkipStrategy::class)
interface ProductsView : MvpView {

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun setFilterResetVisible(isVisible: Boolean)

    /**
     * Only the latest call is kept, so a reattached view sees the newest counts.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showProductsCounts(
            productsCount: Int?,
            selviVexCount: Int?,
    )

    fun showFilterDialog(
            count: Int,
            navigationElement: NavigationElement?,
            productCategory: ProductCategory?,
    )

    /**
     * showLoading, prepareContent and showError share the STATE tag, so only one of these screen
     * states is kept at a time.
     */
    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showLoading()

    fun hideLoading()

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun prepareContent()

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showProductCategory(
            category: ProductCategory,
            isEvlaDorAvailable: Boolean,
            isSecondHand: Boolean,
    )

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showError(error: Throwable)
}
