package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import by.dorrinix.catalog.core.cache.TellenixCache

object SimpleHolderDefinition : Function2<Scope, ParametersHolder, TellenixCache> {

    override fun invoke(scope: Scope, params: ParametersHolder): TellenixCache {
        // No dependencies; each call returns a fresh TellenixCache.
        return TellenixCache()
    }
}
