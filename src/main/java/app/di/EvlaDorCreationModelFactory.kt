package app.di

import org.koin.core.parameter.ParametersHolder as DefinitionParams
import by.dorrinix.catalog.core.backend.model.second.EvlaDorCreationModel
import org.koin.core.scope.Scope

internal object EvlaDorCreationModelFactory : (Scope, DefinitionParams) -> Any {
    override fun invoke(p1: Scope, p2: DefinitionParams): Any {
        // Takes no dependencies; scope and params are ignored.
        return EvlaDorCreationModel()
    }
}
