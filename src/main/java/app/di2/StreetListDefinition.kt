/*
 * Builds a StreetRepository on top of the scope's unqualified GeoModel. If no GeoModel is defined,
 * Koin throws.
 */
package app.di2

import by.dorrinix.catalog.core.backend.model.geo.GeoModel
import by.dorrinix.catalog.screen.order_checkout.street.StreetRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StreetListDefinition : (Scope, ParametersHolder) -> StreetRepository {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): StreetRepository {
        return StreetRepository(
            scope.get<GeoModel>(null, null)
        )
    }
}
