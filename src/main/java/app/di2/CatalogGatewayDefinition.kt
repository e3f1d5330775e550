package app.di2

import app.cart.mapping.DateFormats
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CatalogGatewayDefinition : Function2<Scope, ParametersHolder, DateFormats> {

    override fun invoke(scope: Scope, params: ParametersHolder): DateFormats {
        // Takes nothing from the scope; every call returns the one DateFormats object.
        return DateFormats
    }
}
