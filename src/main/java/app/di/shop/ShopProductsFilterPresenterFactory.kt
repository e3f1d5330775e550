/*
 * Koin definition for the products filter presenter; its five constructor arguments are each
 * resolved by type from the calling scope, in parameter order.
 */
package app.di.shop

import by.dorrinix.catalog.screen.new_shop.shop_products.filter.ShopProductsFilterPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ShopProductsFilterPresenterFactory : (Scope, ParametersHolder) -> ShopProductsFilterPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): ShopProductsFilterPresenter {
        return ShopProductsFilterPresenter(scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get())
    }

}
