/*
 * Creates a new ResultCache for Koin with no dependencies taken from the scope.
 */
package app.di2

import app.cache.store.ResultCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PlainServiceDefinition : (Scope, ParametersHolder) -> ResultCache {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ResultCache {
        return ResultCache()
    }
}
