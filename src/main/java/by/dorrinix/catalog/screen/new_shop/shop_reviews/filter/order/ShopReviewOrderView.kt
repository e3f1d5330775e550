/*
 * Adds nothing to FilterView; SkipStrategy sends each command only to views attached at that
 * moment.
 */
package by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.order

import filter.FilterView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface ShopReviewOrderView : FilterView
