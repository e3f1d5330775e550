package app.di2

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import by.dorrinix.catalog.core.cache.TellenixCache

object SimpleHolderDefinition : Function2<Scope, a_2, TellenixCache> {

    override fun invoke(scope: Scope, params: a_2): TellenixCache {
        // No dependencies; each call returns a fresh TellenixCache.
        return TellenixCache()
    }
}
