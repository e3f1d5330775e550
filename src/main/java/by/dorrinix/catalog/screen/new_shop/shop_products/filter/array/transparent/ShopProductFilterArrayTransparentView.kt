/*
 * Commands are skipped when no view is attached, except the product count: only its latest value
 * is kept and replayed on attach.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.array.transparent

import by.dorrinix.catalog.screen.new_shop.shop_products.filter.array.base.ArrayFilterView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface ShopProductFilterArrayTransparentView : ArrayFilterView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProductsCount(productsCount: Int)
}
