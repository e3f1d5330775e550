/*
 * View contract for the order screen; SkipStrategy keeps no commands for replay.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.order

import filter.FilterView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface OrderView : FilterView
