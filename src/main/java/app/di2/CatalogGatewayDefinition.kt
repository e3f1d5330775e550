package app.di2

import app.cart.mapping.DateFormats
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

object CatalogGatewayDefinition : Function2<Scope, a_2, DateFormats> {

    override fun invoke(scope: Scope, params: a_2): DateFormats {
        // Takes nothing from the scope; every call returns the one DateFormats object.
        return DateFormats
    }
}
