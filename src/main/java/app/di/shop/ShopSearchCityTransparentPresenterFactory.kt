/*
 * Koin definition for the transparent city search presenter; like the other city search factory,
 * it resolves three constructor arguments by type from whichever scope invokes it.
 */
package app.di.shop

import by.dorrinix.catalog.screen.new_shop.shop_products.filter.search.transparent.ShopSearchCityTransparentPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ShopSearchCityTransparentPresenterFactory : (Scope, ParametersHolder) -> ShopSearchCityTransparentPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): ShopSearchCityTransparentPresenter {
        return ShopSearchCityTransparentPresenter(scope.get(), scope.get(), scope.get())
    }

}
