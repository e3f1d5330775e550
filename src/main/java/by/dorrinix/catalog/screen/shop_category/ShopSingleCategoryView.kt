/*
 * Commands the presenter sends to the shop category screen. By default, Moxy drops any command
 * sent while no view is attached.
 */
package by.dorrinix.catalog.screen.shop_category

import by.dorrinix.catalog.core.backend.entity.shop.ShopCategory
import by.dorrinix.catalog.core.backend.entity.shop.ShopInfo
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface ShopSingleCategoryView: MvpView {
    /**
     * The latest call is kept and replayed to a recreated view. openFilters below runs once and is
     * not replayed.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showShopInfo(info: ShopInfo?, category: ShopCategory?)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openFilters(categoryId: Long?, scope: String, name: String?)
}
