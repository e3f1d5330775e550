/*
 * Returns a freshly constructed ShopCartMapper on every call, built without any scope lookup.
 */
package app.di2

import app.cart.mapping.ShopCartMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EmptyHelperDefinition : Function2<Scope, ParametersHolder, ShopCartMapper> {

    override fun invoke(scope: Scope, params: ParametersHolder): ShopCartMapper {
        return ShopCartMapper()
    }
}
