package app.di2

import by.dorrinix.catalog.core.interactor.CityInteractor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams

/**
 * CityInteractor receives two arguments resolved from this scope by type.
 */
val GeoInteractorDefinition: Scope.(DefinitionParams) -> CityInteractor = {
    CityInteractor(get(), get())
}
