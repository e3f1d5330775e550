package app.di2

import app.shop.ShopCache
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

object ImageLoaderDefinition : Function2<Scope, a_2, ShopCache> {

    override fun invoke(scope: Scope, params: a_2): ShopCache {
        // Built with no dependencies; each call yields a separate ShopCache.
        return ShopCache()
    }
}
