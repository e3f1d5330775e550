/*
 * Returns a new default ShopProductFilter on each call; ShopProductFilterScopeRegistrar registers
 * it as scoped, so every scope built with that registrar holds a filter of its own.
 */
package app.di.shop

import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ShopProductFilterFactory : (Scope, ParametersHolder) -> ShopProductFilter {

    override fun invoke(scope: Scope, params: ParametersHolder): ShopProductFilter {
        return ShopProductFilter()
    }

    companion object {
        val instance = ShopProductFilterFactory()
    }
}
