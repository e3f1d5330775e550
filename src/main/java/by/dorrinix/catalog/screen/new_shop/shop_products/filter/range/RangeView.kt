/*
 * Moxy view contract for the price range filter screen, adding nothing to the base range view.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.range

import by.dorrinix.catalog.screen.new_shop.shop_products.filter.range.base.BaseShopProductFilterRangeView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Under SkipStrategy, Moxy does not keep view commands, so they are not replayed when the view is
 * re-attached.
 */
@StateStrategyType(SkipStrategy::class)
interface RangeView : BaseShopProductFilterRangeView
