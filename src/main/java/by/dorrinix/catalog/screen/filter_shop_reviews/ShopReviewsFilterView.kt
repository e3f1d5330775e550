/*
 * Commands from the reviews filter presenter to its screen. The interface default, SkipStrategy,
 * drops commands while no view is attached, but each method here overrides it with
 * AddToEndSingleStrategy.
 */
package by.dorrinix.catalog.screen.filter_shop_reviews

import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewsState

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Представление фильтра отзывов магазина
 * */
@StateStrategyType(SkipStrategy::class)
interface ShopReviewsFilterView : MvpView {

    /** Устанавливаем и возвращаем результат (ShopReviewsState) */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setResultState(resultState: ShopReviewsState?)

    /**
     * The last call of each such command is kept and replayed to a view that attaches again.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showReviewsCount(count: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showFilters(shopReviewsState: ShopReviewsState?, reviewsCount: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(show: Boolean)
}
