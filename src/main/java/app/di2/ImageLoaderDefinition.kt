/*
 * Produces a new ShopCache on each call, with no constructor arguments and no scope lookups.
 */
package app.di2

import app.shop.ShopCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ImageLoaderDefinition : Function2<Scope, ParametersHolder, ShopCache> {

    override fun invoke(scope: Scope, params: ParametersHolder): ShopCache {
        return ShopCache()
    }
}
