/*
 * Creates a new ExceptionTransformer from the city checkout package for Koin without reading
 * anything from the scope.
 */
package app.di2

import by.dorrinix.catalog.screen.order_checkout.city.ExceptionTransformer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CityListDefinition : (Scope, ParametersHolder) -> ExceptionTransformer {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ExceptionTransformer {
        return ExceptionTransformer()
    }
}
