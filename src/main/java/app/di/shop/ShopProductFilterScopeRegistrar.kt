/*
 * A block over ScopeDSL that adds a scoped ShopProductFilter definition to whatever scope it is
 * applied to, so each open instance of that scope gets its own filter.
 */
package app.di.shop

import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter
import org.koin.dsl.ScopeDSL

class ShopProductFilterScopeRegistrar : (ScopeDSL) -> Unit {

    override fun invoke(scope: ScopeDSL) {
        scope.scoped<ShopProductFilter>(definition = ShopProductFilterFactory.instance)
    }

    companion object {
        val instance = ShopProductFilterScopeRegistrar()
    }
}
