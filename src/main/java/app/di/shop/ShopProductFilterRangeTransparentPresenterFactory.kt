/*
 * Has the same wiring as the range presenter factory: item and schedulerProvider come from the
 * calling scope by type. Nothing is read from the definition parameters, and a missing definition
 * for either type makes Koin fail the whole construction.
 */
package app.di.shop

import by.dorrinix.catalog.screen.new_shop.shop_products.filter.range.transparent.ShopProductFilterRangeTransparentPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ShopProductFilterRangeTransparentPresenterFactory : (Scope, ParametersHolder) -> ShopProductFilterRangeTransparentPresenter {

    override fun invoke(scope: Scope, params: ParametersHolder): ShopProductFilterRangeTransparentPresenter {
        return ShopProductFilterRangeTransparentPresenter(
                item = scope.get(),
                schedulerProvider = scope.get()
        )
    }

    companion object {
        val instance = ShopProductFilterRangeTransparentPresenterFactory()
    }
}
