/*
 * Koin definition that builds the main products filter presenter, resolving each of its three
 * constructor arguments by type from the scope that invokes it.
 */
package app.di.shop

import by.dorrinix.catalog.screen.new_shop.shop_products.filter.main.ShopProductsFilterMainPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ShopProductsFilterMainPresenterFactory : (Scope, ParametersHolder) -> ShopProductsFilterMainPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): ShopProductsFilterMainPresenter {
        return ShopProductsFilterMainPresenter(scope.get(), scope.get(), scope.get())
    }

}
