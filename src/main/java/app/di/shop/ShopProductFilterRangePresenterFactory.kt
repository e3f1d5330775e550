/*
 * Builds a ShopProductFilterRangePresenter with item and schedulerProvider resolved from the
 * calling scope by their constructor parameter types. The definition parameters are ignored, so
 * callers cannot supply either value at lookup time.
 */
package app.di.shop

import by.dorrinix.catalog.screen.new_shop.shop_products.filter.range.ShopProductFilterRangePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ShopProductFilterRangePresenterFactory : (Scope, ParametersHolder) -> ShopProductFilterRangePresenter {

    override fun invoke(scope: Scope, params: ParametersHolder): ShopProductFilterRangePresenter {
        return ShopProductFilterRangePresenter(
                item = scope.get(),
                schedulerProvider = scope.get()
        )
    }

    companion object {
        val instance = ShopProductFilterRangePresenterFactory()
    }
}
