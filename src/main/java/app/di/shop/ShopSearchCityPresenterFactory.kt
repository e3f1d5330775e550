/*
 * Koin definition that builds the city search presenter, resolving its three constructor arguments
 * by type from the calling scope.
 */
package app.di.shop

import by.dorrinix.catalog.screen.new_shop.shop_products.filter.search.ShopSearchCityPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ShopSearchCityPresenterFactory : (Scope, ParametersHolder) -> ShopSearchCityPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): ShopSearchCityPresenter {
        return ShopSearchCityPresenter(scope.get(), scope.get(), scope.get())
    }

}
