/*
 * Declares the screen contract for an array-valued filter: the query text, the selected key pairs,
 * and a loading, error or items state, with Moxy strategies deciding which calls are kept for
 * replay when a view reattaches.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.array.base

import model.items.ArrayItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = SkipStrategy::class)
interface ArrayFilterView : MvpView {

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showQuery(query: String)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showSelectedKeys(selectedArrayKeys: List<Pair<String, String>>)

    /**
     * Error, loading and items share the STATE tag, so the view state keeps only the latest of the
     * three for replay.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "STATE")
    fun showError(throwable: Throwable)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "STATE")
    fun showLoading()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "STATE")
    fun showItems(items: ArrayList<ArrayItem>, selectedArrayKeys: List<Pair<String, String>>)
}
