package app.di

import org.koin.core.parameter.ParametersHolder as DefinitionParams
import text.PluralUtils
import by.dorrinix.catalog.core.storage.second.SecondStorage
import org.koin.core.scope.Scope

internal object SecondContextStorageFactory : (Scope, DefinitionParams) -> Any {
    override fun invoke(p1: Scope, p2: DefinitionParams): Any {
        // SecondStorage takes only the context PluralUtils.getContext returns for this scope.
        return SecondStorage(PluralUtils.getContext(p1))
    }
}
