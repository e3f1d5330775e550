/*
 * Builds the street search presenter for Koin from the repository, scheduler provider and network
 * model resolved in the calling scope; the parameters are unused.
 */
package app.di.streetsearch

import app.rx.SchedulerProvider
import by.dorrinix.catalog.core.backend.model.network.NetworkModel
import by.dorrinix.catalog.screen.order_checkout.street.SearchStreetPresenter
import by.dorrinix.catalog.screen.order_checkout.street.StreetRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SearchStreetPresenterFactory : (Scope, ParametersHolder) -> SearchStreetPresenter {

    /**
     * Koin throws if any of the three can't be resolved from this scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SearchStreetPresenter =
            SearchStreetPresenter(
                    scope.get<StreetRepository>(),
                    scope.get<SchedulerProvider>(),
                    scope.get<NetworkModel>()
            )
}
