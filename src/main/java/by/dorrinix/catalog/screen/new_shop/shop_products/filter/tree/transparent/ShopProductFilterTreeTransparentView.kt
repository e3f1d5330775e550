/*
 * Defines the screen contract. By default, commands are dropped when no view is attached, but the
 * latest product count is kept and replayed to a view that reattaches.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.tree.transparent

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.view.checkout.ShopSchemaView

@StateStrategyType(SkipStrategy::class)
interface ShopProductFilterTreeTransparentView : ShopSchemaView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProductsCount(value: Int)

}
