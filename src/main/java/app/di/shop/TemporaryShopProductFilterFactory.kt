/*
 * Returns a new default TemporaryShopProductFilter on every call, ignoring scope and parameters;
 * ShopProductsPresenterFactory resolves this type for its temporaryShopProductFilter argument.
 */
package app.di.shop

import by.dorrinix.catalog.core.backend.entity.filter.TemporaryShopProductFilter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TemporaryShopProductFilterFactory : (Scope, ParametersHolder) -> TemporaryShopProductFilter {
    override fun invoke(scope: Scope, params: ParametersHolder): TemporaryShopProductFilter {
        return TemporaryShopProductFilter()
    }

    companion object {
        val instance = TemporaryShopProductFilterFactory()
    }
}
