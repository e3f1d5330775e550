/*
 * Builds an OfferPresenter by resolving each of its nine constructor dependencies by type from the
 * Koin scope it is called with. OfferModule registers this object as the presenter's definition,
 * so Koin calls it whenever a presenter is needed in the OfferActivity scope.
 */
package offer.di

import app.cache.OffersCache
import cache.ProductCache
import app.rx.SchedulerProvider
import by.dorrinix.catalog.core.backend.error.CatalogErrorTransformer
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.interactor.CartDependencies2
import by.dorrinix.catalog.core.interactor.CartInteractor
import by.dorrinix.catalog.core.interactor.DetachedCartPositionInteractor
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.screen.offer.OfferPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OfferPresenterFactory :
    Function2<Scope, ParametersHolder, OfferPresenter> {
    override fun invoke(
        scope: Scope,
        defParams: ParametersHolder
    ): OfferPresenter {
        // Arguments follow the constructor's positional order, and every type must have a
        // definition reachable from this scope; otherwise Koin's get throws and no presenter is
        // built.
        return OfferPresenter(
            scope.get<CartInteractor>(),
            scope.get<CartDependencies2>(),
            scope.get<OffersCache>(),
            scope.get<SchedulerProvider>(),
            scope.get<CatalogErrorTransformer>(),
            scope.get<AccountModel>(),
            scope.get<ProductCache>(),
            scope.get<DetachedCartPositionInteractor>(),
            scope.get<CartStorage>()
        )
    }
}
