/*
 * Builds an EvlaDorCreationModel with no dependencies, ignoring both the scope and the parameters
 * it is given.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import by.dorrinix.catalog.core.backend.model.second.EvlaDorCreationModel
import org.koin.core.scope.Scope

internal object EvlaDorCreationModelFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return EvlaDorCreationModel()
    }
}
