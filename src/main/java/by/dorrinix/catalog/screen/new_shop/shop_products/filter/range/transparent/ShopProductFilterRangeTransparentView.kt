/*
 * Moxy view for the transparent range filter, adding a range index command to the base range view.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.range.transparent

import by.dorrinix.catalog.screen.new_shop.shop_products.filter.range.base.BaseShopProductFilterRangeView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface ShopProductFilterRangeTransparentView : BaseShopProductFilterRangeView {

    /**
     * Overrides the interface-wide SkipStrategy for this command, so the last index is kept and
     * replayed when a view attaches.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setRangeIndex(rangeIndex: Int)

}
