/*
 * Returns a new default ShopReviewFilter on each call; ShopReviewModule registers it with single,
 * so Koin calls it once and every requester shares that filter.
 */
package app.di.shop

import by.dorrinix.catalog.core.backend.entity.filter.ShopReviewFilter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ShopReviewFilterFactory : (Scope, ParametersHolder) -> ShopReviewFilter {
    override fun invoke(scope: Scope, params: ParametersHolder): ShopReviewFilter {
        return ShopReviewFilter()
    }

    companion object {
        val instance = ShopReviewFilterFactory()
    }
}
