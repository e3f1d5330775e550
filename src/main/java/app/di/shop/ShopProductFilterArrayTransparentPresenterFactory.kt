/*
 * Wires ShopProductFilterArrayTransparentPresenter exactly like the non-transparent array
 * presenter. Schema, state and schedulerProvider are each resolved by type from the calling scope,
 * so when both presenters resolve in one scope where those types are scoped, they receive the same
 * instances.
 */
package app.di.shop

import by.dorrinix.catalog.screen.new_shop.shop_products.filter.array.transparent.ShopProductFilterArrayTransparentPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ShopProductFilterArrayTransparentPresenterFactory : (Scope, ParametersHolder) -> ShopProductFilterArrayTransparentPresenter {

    override fun invoke(scope: Scope, params: ParametersHolder): ShopProductFilterArrayTransparentPresenter {
        return ShopProductFilterArrayTransparentPresenter(
                schema = scope.get(),
                state = scope.get(),
                schedulerProvider = scope.get()
        )
    }

    companion object {
        val instance = ShopProductFilterArrayTransparentPresenterFactory()
    }
}
