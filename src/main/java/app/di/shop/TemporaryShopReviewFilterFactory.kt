/*
 * Returns a new default TemporaryShopReviewFilter on every call, ignoring scope and parameters;
 * how many instances exist depends on whether it is registered as single, scoped or factory.
 */
package app.di.shop

import by.dorrinix.catalog.core.backend.entity.filter.TemporaryShopReviewFilter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TemporaryShopReviewFilterFactory : (Scope, ParametersHolder) -> TemporaryShopReviewFilter {
    override fun invoke(scope: Scope, params: ParametersHolder): TemporaryShopReviewFilter {
        return TemporaryShopReviewFilter()
    }

    companion object {
        val instance = TemporaryShopReviewFilterFactory()
    }
}
