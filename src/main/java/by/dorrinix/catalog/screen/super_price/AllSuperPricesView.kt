/*
 * Moxy view contract for the super-price screen. Each command's strategy decides how ViewState
 * queues and replays it for a view that reattaches. Progress, the error pane and product lists
 * share the tag "STATE", and the footer commands share "FOOTER_STATE". Navigation to a group is
 * kept for replay, while error dialogs and opening the filter run only once.
 */
package by.dorrinix.catalog.screen.super_price

import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.backend.entity.super_price.LanriLiaGroup
import by.dorrinix.catalog.screen.products.ProductItemEntity
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import catalog.product.offer.ProductEntity
import app.mvp.strategy.ReplaceSameTagStrategy
import app.catalog.view.CatalogProductsView

/**
 * Default for commands without their own annotation: sent only to an attached view and never
 * stored for replay.
 */
@StateStrategyType(SkipStrategy::class)
interface AllSuperPricesView : CatalogProductsView {

    /**
     * Shares tag "STATE" with showErrorContainer, appendProducts and showProducts, so all four are
     * handled by ReplaceSameTagStrategy under one tag.
     */
    @StateStrategyType(ReplaceSameTagStrategy::class, tag = "STATE")
    fun showProgress()

    @StateStrategyType(ReplaceSameTagStrategy::class, tag = "STATE")
    fun showErrorContainer(e: Throwable)

    /**
     * Shares "FOOTER_STATE" with hideFooterError and hideFooter2.
     */
    @StateStrategyType(ReplaceSameTagStrategy::class, tag = "FOOTER_STATE")
    fun showFooterError(e: Throwable)

    @StateStrategyType(ReplaceSameTagStrategy::class, tag = "FOOTER_STATE")
    fun hideFooterError()

    @StateStrategyType(ReplaceSameTagStrategy::class, tag = "STATE")
    fun appendProducts(products: List<ProductItemEntity>, trackEvent: Boolean, trackEcommerce: Boolean, threshold: Float)

    /**
     * AddToEndSingleStrategy removes earlier calls of this method from the queue and appends this
     * one.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun openLanriLiaGroup(lanriLiaGroup: LanriLiaGroup?, category: NavigationElement?)

    @StateStrategyType(ReplaceSameTagStrategy::class, tag = "STATE")
    fun showProducts(categories: List<LanriLiaGroup>, products: List<ProductItemEntity>, trackEvent: Boolean, threshold: Float)

    /**
     * Run once on the attached view, then dropped from the queue.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorDialog(e: Throwable)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openFilter(filterType: Int, category: NavigationElement?, productCategory: ProductCategory?)

    @StateStrategyType(ReplaceSameTagStrategy::class, tag = "FOOTER_STATE")
    fun hideFooter2()

    /**
     * Only the last call is kept and replayed on reattach, like openLanriLiaGroup.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun authorizeAndAddToCart(product: ProductEntity)
}
