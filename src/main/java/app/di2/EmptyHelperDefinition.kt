package app.di2

import app.cart.mapping.ShopCartMapper
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

object EmptyHelperDefinition : Function2<Scope, a_2, ShopCartMapper> {

    override fun invoke(scope: Scope, params: a_2): ShopCartMapper {
        // Takes nothing from the scope; each call creates a new mapper.
        return ShopCartMapper()
    }
}
