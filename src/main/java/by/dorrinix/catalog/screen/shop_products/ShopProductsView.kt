/*
 * Declares the commands a shop products presenter sends to its screen, each with a Moxy strategy
 * that decides whether a view attaching later receives it again. Lasting content such as the
 * product, shop, favorite state and accessories keeps only its latest call, one-shot signals run
 * once, and tagged commands group the state and footer updates.
 */
package by.dorrinix.catalog.screen.shop_products

import by.dorrinix.catalog.core.backend.entity.accessories.Accessories
import by.dorrinix.catalog.screen.new_shop.ShopScreenMode
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.catalog.view.CatalogProductsView
import catalog.product.offer.ProductEntity
import app.shop.model.ShopProductEntity
import app.mvp.strategy.ReplaceSameTagStrategy

/**
 * Methods with no annotation of their own fall back to skip, so they reach only a view that is
 * attached at that moment and are never replayed.
 */
@StateStrategyType(SkipStrategy::class)
interface ShopProductsView : CatalogProductsView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showProgressBar()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProduct(productEntity: ProductEntity)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideContent()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showRetryButton()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showShop(shop: ShopScreenMode)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setFavoriteState(selected: Boolean)

    @StateStrategyType(SkipStrategy::class)
    fun setButtonsEnabled(enableMainContent: Boolean, enableHeaderFooter: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showContentLoaded()

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showStateError(it: Throwable)

    /**
     * Footer progress and footer error share the FOOTER_STATE tag, so ReplaceSameTagStrategy
     * handles them as one group.
     */
    @StateStrategyType(tag = "FOOTER_STATE", value = ReplaceSameTagStrategy::class)
    fun showFooterProgress()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorMessage(it: Throwable)

    @StateStrategyType(tag = "FOOTER_STATE", value = ReplaceSameTagStrategy::class)
    fun showFooterError()

    @StateStrategyType(SkipStrategy::class)
    fun updateProductItem(it: ShopProductEntity, position: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPromoInfo(startDate: Long?, endDate: Long?, showHotPrice: Boolean?)

    /**
     * Only the latest call is kept, so a view that attaches again gets the last accessories
     * together with their expanded categories.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAccessories(
        currencyCode: String,
        it: Accessories,
        expandedCategoryId: List<String>,
        expandedCategoryModelId: Int
    )
}
