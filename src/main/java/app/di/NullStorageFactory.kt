package app.di

import app.review.cache.ReviewFormCache
import org.koin.core.parameter.ParametersHolder as DefinitionParams
import org.koin.core.scope.Scope

internal object NullStorageFactory : (Scope, DefinitionParams) -> Any {
    override fun invoke(p1: Scope, p2: DefinitionParams): Any {
        // Builds an empty cache; scope and params go unused.
        return ReviewFormCache()
    }
}
