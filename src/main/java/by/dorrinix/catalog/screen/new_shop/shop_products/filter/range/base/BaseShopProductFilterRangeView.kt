/*
 * These are the commands the range presenter sends to its screen; under AddToEndSingleStrategy,
 * Moxy keeps only the last call of each command to replay to a re-attached view.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.range.base

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface BaseShopProductFilterRangeView : MvpView {

    fun setClearVisible(visible: Boolean)

    fun setRange(fromValue: String, toValue: String, watchText: Boolean)

    fun showTitle(title: String)
}
