/*
 * View contract for the tree filter; under SkipStrategy, commands issued while no view is attached
 * are dropped.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.tree

import app.view.checkout.ShopSchemaView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = SkipStrategy::class)
interface ShopProductFilterTreeView : ShopSchemaView
