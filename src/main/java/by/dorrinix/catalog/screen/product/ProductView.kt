/*
 * Declares the commands a presenter sends to the product screen, and how the Moxy view state
 * handles each one for a view that is not attached or is reattached.
 */
package by.dorrinix.catalog.screen.product

import app.mvp.strategy.ReplaceSameTagStrategy
import app.widget.model.ProductWidgetEntity
import by.dorrinix.catalog.core.backend.entity.product.Product
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Commands without their own annotation are skipped while no view is attached and are not replayed
 * later.
 */
@StateStrategyType(SkipStrategy::class)
interface ProductView: MvpView {
    /**
     * The three STATE commands share one tag, so each replaces the previous one and only the
     * latest is replayed.
     */
    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showLoading()

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showError(throwable: Throwable)

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showProductInfo(
        tellenixPercent: Float,
        product: Product,
        widgets: List<ProductWidgetEntity>
    )

    /**
     * Runs once and is not replayed when the view reattaches.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showProduct(product: Product)
}
