package app.di2

import app.cache.store.ResultCache
import org.koin.core.parameter.ParametersHolder as DefinitionParams
import org.koin.core.scope.Scope

object PlainServiceDefinition : (Scope, DefinitionParams) -> ResultCache {
    override fun invoke(scope: Scope, parameterHolder: DefinitionParams): ResultCache {
        // Takes nothing from the scope; every call yields a new ResultCache.
        return ResultCache()
    }
}
