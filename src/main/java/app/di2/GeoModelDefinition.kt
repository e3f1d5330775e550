/*
 * Supplies Koin with a GeoModel built from two scope-resolved dependencies.
 */
package app.di2

import by.dorrinix.catalog.core.backend.model.geo.GeoModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val GeoModelDefinition: Scope.(ParametersHolder) -> GeoModel = {
    GeoModel(get(), get())
}
