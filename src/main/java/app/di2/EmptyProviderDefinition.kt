/*
 * Constructs a CityMapper with no arguments, touching neither the scope nor the parameters.
 */
package app.di2

import app.cart.mapping.CityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EmptyProviderDefinition : (Scope, ParametersHolder) -> CityMapper {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): CityMapper {
        return CityMapper()
    }
}
