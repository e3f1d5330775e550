/*
 * Builds a ShopProductFilterArrayPresenter from three lookups, schema, state and
 * schedulerProvider, each keyed by its parameter type. The definition parameters are ignored, so
 * all three must already be registered in the calling scope or the root.
 */
package app.di.shop

import by.dorrinix.catalog.screen.new_shop.shop_products.filter.array.ShopProductFilterArrayPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ShopProductFilterArrayPresenterFactory : (Scope, ParametersHolder) -> ShopProductFilterArrayPresenter {

    override fun invoke(scope: Scope, params: ParametersHolder): ShopProductFilterArrayPresenter {
        return ShopProductFilterArrayPresenter(
                schema = scope.get(),
                state = scope.get(),
                schedulerProvider = scope.get()
        )
    }

    companion object {
        val instance = ShopProductFilterArrayPresenterFactory()
    }
}
