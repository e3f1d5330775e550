/*
 * Turns each call on a shop products view into a command object that Moxy queues under a strategy
 * and replays to the attached view. Each override builds an anonymous Command subclass with a tag
 * and strategy and hands it to send. Subclasses add their own commands the same way, as
 * ShopCategoryProductsViewState does for showProducts and showSkeleton. Because each anonymous
 * object has a class of its own, a strategy that matches by class treats only repeat calls of the
 * same method as one.
 */
package by.dorrinix.catalog.screen.shop_products

import app.mvp.strategy.ReplaceSameTagStrategy
import app.shop.model.ShopProductEntity
import by.dorrinix.catalog.core.backend.entity.accessories.Accessories
import by.dorrinix.catalog.core.mvp.CommandViewState
import by.dorrinix.catalog.screen.new_shop.ShopScreenMode
import by.dorrinix.catalog.screen.products.ProductItemEntity
import catalog.product.offer.ProductEntity
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * The commands of ShopProductsView and its bases, shared by the view states of the shop's products
 * tab and of the shop category's products; each keeps the strategy and tag its view method declares.
 */
abstract class ShopProductsBaseViewState<V : ShopProductsView> : CommandViewState<V>(), ShopProductsView {

    /**
     * Under OneExecutionStateStrategy the command waits for a view if none is attached and is
     * dropped once applied. So progress, hideContent, showRetryButton, showContentLoaded,
     * showErrorMessage and showPromoInfo do not come back on later attaches.
     */
    override fun showProgressBar() =
        send(object : Command("showProgressBar", OneExecutionStateStrategy::class.java) { override fun apply(view: V) = view.showProgressBar() })

    /**
     * AddToEndSingleStrategy keeps the newest call of each such method for replay and removes the
     * earlier one.
     */
    override fun showProduct(productEntity: ProductEntity) =
        send(object : Command("showProduct", AddToEndSingleStrategy::class.java) { override fun apply(view: V) = view.showProduct(productEntity) })

    override fun hideContent() =
        send(object : Command("hideContent", OneExecutionStateStrategy::class.java) { override fun apply(view: V) = view.hideContent() })

    override fun showRetryButton() =
        send(object : Command("showRetryButton", OneExecutionStateStrategy::class.java) { override fun apply(view: V) = view.showRetryButton() })

    override fun showShop(shop: ShopScreenMode) =
        send(object : Command("showShop", AddToEndSingleStrategy::class.java) { override fun apply(view: V) = view.showShop(shop) })

    override fun setFavoriteState(selected: Boolean) =
        send(object : Command("setFavoriteState", AddToEndSingleStrategy::class.java) { override fun apply(view: V) = view.setFavoriteState(selected) })

    /**
     * SkipStrategy delivers this only to a view attached now and never replays it, as with
     * updateProductItem.
     */
    override fun setButtonsEnabled(enableMainContent: Boolean, enableHeaderFooter: Boolean) =
        send(object : Command("setButtonsEnabled", SkipStrategy::class.java) { override fun apply(view: V) = view.setButtonsEnabled(enableMainContent, enableHeaderFooter) })

    override fun showContentLoaded() =
        send(object : Command("showContentLoaded", OneExecutionStateStrategy::class.java) { override fun apply(view: V) = view.showContentLoaded() })

    /**
     * Tagged STATE rather than by method name, the same tag ShopCategoryProductsViewState gives
     * showProducts and showSkeleton, so a tag-matching strategy sees these as one slot.
     */
    override fun showStateError(it: Throwable) =
        send(object : Command("STATE", ReplaceSameTagStrategy::class.java) { override fun apply(view: V) = view.showStateError(it) })

    /**
     * showFooterProgress and showFooterError share FOOTER_STATE in the same way.
     */
    override fun showFooterProgress() =
        send(object : Command("FOOTER_STATE", ReplaceSameTagStrategy::class.java) { override fun apply(view: V) = view.showFooterProgress() })

    override fun showErrorMessage(it: Throwable) =
        send(object : Command("showErrorMessage", OneExecutionStateStrategy::class.java) { override fun apply(view: V) = view.showErrorMessage(it) })

    override fun showFooterError() =
        send(object : Command("FOOTER_STATE", ReplaceSameTagStrategy::class.java) { override fun apply(view: V) = view.showFooterError() })

    override fun updateProductItem(it: ShopProductEntity, position: Int) =
        send(object : Command("updateProductItem", SkipStrategy::class.java) { override fun apply(view: V) = view.updateProductItem(it, position) })

    override fun showPromoInfo(startDate: Long?, endDate: Long?, showHotPrice: Boolean?) =
        send(object : Command("showPromoInfo", OneExecutionStateStrategy::class.java) { override fun apply(view: V) = view.showPromoInfo(startDate, endDate, showHotPrice) })

    override fun showAccessories(currencyCode: String, it: Accessories, expandedCategoryId: List<String>, expandedCategoryModelId: Int) =
        send(object : Command("showAccessories", AddToEndSingleStrategy::class.java) {
            // The arguments are captured when the command is built and passed as they stand each
            // time it is applied.
            override fun apply(view: V) = view.showAccessories(currencyCode, it, expandedCategoryId, expandedCategoryModelId)
        })

    /**
     * This showProducts is tagged by its name. The category subclass declares a two-argument
     * showProducts with the STATE tag as a separate command.
     */
    override fun showProducts(products: List<ProductItemEntity>) =
        send(object : Command("showProducts", AddToEndSingleStrategy::class.java) { override fun apply(view: V) = view.showProducts(products) })

    override fun showEmptyProducts() =
        send(object : Command("showEmptyProducts", AddToEndSingleStrategy::class.java) { override fun apply(view: V) = view.showEmptyProducts() })

    override fun showContent() =
        send(object : Command("showContent", AddToEndSingleStrategy::class.java) { override fun apply(view: V) = view.showContent() })

    override fun showError() =
        send(object : Command("showError", AddToEndSingleStrategy::class.java) { override fun apply(view: V) = view.showError() })

    override fun showRaldavia(amount: String, term: Int, total: Int?) =
        send(object : Command("showRaldavia", AddToEndSingleStrategy::class.java) { override fun apply(view: V) = view.showRaldavia(amount, term, total) })
}
