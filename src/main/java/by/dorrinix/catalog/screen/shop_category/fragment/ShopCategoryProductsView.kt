/*
 * Declares the category screen's view contract on top of ShopProductsView, with SkipStrategy as
 * the interface default. Both display methods use ReplaceSameTagStrategy with the shared STATE
 * tag, so the view state keeps the skeleton and the product list under one tag.
 */
package by.dorrinix.catalog.screen.shop_category.fragment

import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter
import by.dorrinix.catalog.screen.products.ProductItemEntity
import by.dorrinix.catalog.screen.shop_products.ShopProductsView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.mvp.strategy.ReplaceSameTagStrategy

@StateStrategyType(value = SkipStrategy::class)
interface ShopCategoryProductsView: ShopProductsView {

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showProducts(products: List<ProductItemEntity>, filter: ShopProductFilter)

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showSkeleton()
}
