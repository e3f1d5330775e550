/*
 * Koin definition function that returns a new ProductCache on each call, resolving nothing from
 * the scope.
 */
package app.di2

import cache.ProductCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EmptyDependencyFactory : (Scope, ParametersHolder) -> ProductCache {
    override fun invoke(p1: Scope, p2: ParametersHolder): ProductCache {
        return ProductCache()
    }
}
