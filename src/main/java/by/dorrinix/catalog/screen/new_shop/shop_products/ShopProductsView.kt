/*
 * Extends the base shop products view with two screen-state commands. The interface default,
 * SkipStrategy, means other commands are not replayed to a re-attached view.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products

import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter
import by.dorrinix.catalog.core.backend.entity.shop.ShopCategory
import by.dorrinix.catalog.screen.products.ProductItemEntity
import by.dorrinix.catalog.screen.shop_products.ShopProductsView as BaseShopProductsView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.mvp.strategy.ReplaceSameTagStrategy

@StateStrategyType(SkipStrategy::class)
interface ShopProductsView : BaseShopProductsView {

    /**
     * Both commands share the tag STATE under ReplaceSameTagStrategy.
     */
    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showListing(categories: List<ShopCategory>, products: List<ProductItemEntity>, filter: ShopProductFilter)

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showSkeletonCategories(categories: List<ShopCategory>, isLoading: Boolean)
}
