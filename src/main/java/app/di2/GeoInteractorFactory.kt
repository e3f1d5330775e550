/*
 * Koin definition function that wraps the scope's GeoModel in a new GeoDependencies; resolving it
 * fails if no GeoModel definition is registered.
 */
package app.di2

import by.dorrinix.catalog.core.backend.model.geo.GeoModel
import by.dorrinix.catalog.core.interactor.GeoDependencies
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GeoInteractorFactory : (Scope, ParametersHolder) -> GeoDependencies {
    override fun invoke(p1: Scope, p2: ParametersHolder): GeoDependencies {
        return GeoDependencies(p1.get<GeoModel>())
    }
}
