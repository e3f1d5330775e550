/*
 * Creates the city-search presenter by resolving the city interactor, scheduler provider and
 * network model from the Koin scope; call-time parameters go unused.
 */
package app.checkout.city

import app.rx.SchedulerProvider
import by.dorrinix.catalog.core.backend.model.network.NetworkModel
import by.dorrinix.catalog.core.interactor.CityInteractor
import by.dorrinix.catalog.screen.order_checkout.city.SearchCityPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SearchCityPresenterFactory : Function2<Scope, ParametersHolder, SearchCityPresenter> {
    /**
     * Argument order follows the presenter constructor; a missing definition makes get throw.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SearchCityPresenter =
        SearchCityPresenter(
            scope.get<CityInteractor>(),
            scope.get<SchedulerProvider>(),
            scope.get<NetworkModel>()
        )
}
