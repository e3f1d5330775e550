/*
 * Moxy view contract: calls are skipped while no view is attached. The exception is
 * showTotalProducts, whose latest call is kept and replayed when a view attaches.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface ShopProductsFilterView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showTotalProducts(count: Int)

    @StateStrategyType(SkipStrategy::class)
    fun showSnackbarError(messageRes: Int? = null, message: String? = null)
}
