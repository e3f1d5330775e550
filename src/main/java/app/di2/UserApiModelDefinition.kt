/*
 * Supplies Koin with a UserApiModel built around one dependency resolved from the scope.
 */
package app.di2

import by.dorrinix.catalog.core.backend.model.user.UserApiModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val UserApiModelDefinition: Scope.(ParametersHolder) -> UserApiModel = {
    UserApiModel(get())
}
