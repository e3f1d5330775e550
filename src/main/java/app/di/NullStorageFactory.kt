package app.di

import app.review.cache.ReviewFormCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NullStorageFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // Builds an empty cache; scope and params go unused.
        return ReviewFormCache()
    }
}
