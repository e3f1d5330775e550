/*
 * View contract for the main filter screen, with one command that carries the whole filter state.
 */
package by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.main

import by.dorrinix.catalog.core.backend.entity.product.Order
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * By default, commands are sent only to an attached view and are not replayed.
 */
@StateStrategyType(SkipStrategy::class)
interface ShopReviewFilterMainView : MvpView {

    /**
     * Only the latest showFilter is kept and replayed when a view attaches.
     */
    @StateStrategyType(AddToEndSingleTagStrategy::class)
    fun showFilter(currentOrder: Order, ratings: Set<Int>, hasReplyByShop: Boolean, reviewsCount: Int)
}
