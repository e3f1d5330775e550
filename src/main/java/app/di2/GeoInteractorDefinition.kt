/*
 * Supplies Koin with a CityInteractor built from two dependencies resolved in the scope.
 */
package app.di2

import by.dorrinix.catalog.core.interactor.CityInteractor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val GeoInteractorDefinition: Scope.(ParametersHolder) -> CityInteractor = {
    CityInteractor(get(), get())
}
