package app.di2

import app.cart.mapping.CityMapper
import org.koin.core.parameter.ParametersHolder as DefinitionParams
import org.koin.core.scope.Scope

object EmptyProviderDefinition : (Scope, DefinitionParams) -> CityMapper {
    override fun invoke(scope: Scope, parameterHolder: DefinitionParams): CityMapper {
        // Needs no dependencies; returns a fresh CityMapper on each call.
        return CityMapper()
    }
}
