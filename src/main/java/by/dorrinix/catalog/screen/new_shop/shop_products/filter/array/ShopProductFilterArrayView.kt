/*
 * Declares the view contract for this screen and reuses ArrayFilterView's methods unchanged.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.array

import by.dorrinix.catalog.screen.new_shop.shop_products.filter.array.base.ArrayFilterView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * SkipStrategy drops commands sent while no view is attached rather than replaying them.
 */
@StateStrategyType(SkipStrategy::class)
interface ShopProductFilterArrayView : ArrayFilterView
