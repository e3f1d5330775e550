/*
 * Koin definition that builds the products order presenter with no constructor arguments, so
 * nothing is resolved from the scope.
 */
package app.di.shop

import by.dorrinix.catalog.screen.new_shop.shop_products.filter.order.ShopProductsOrderPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ShopProductsOrderPresenterFactory : (Scope, ParametersHolder) -> ShopProductsOrderPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): ShopProductsOrderPresenter {
        return ShopProductsOrderPresenter()
    }

}
