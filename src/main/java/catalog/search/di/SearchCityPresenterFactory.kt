/*
 * Builds a SearchCityPresenter from the CheckoutDependencies2 and SchedulerProvider resolved
 * through the requesting Koin scope, and serves as the definition lambda for SearchCityModule.
 */
package catalog.search.di

import app.rx.SchedulerProvider
import by.dorrinix.catalog.core.interactor.CheckoutDependencies2
import by.dorrinix.catalog.screen.tellenix.search.city.SearchCityPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SearchCityPresenterFactory : (Scope, ParametersHolder) -> SearchCityPresenter {
    /**
     * Parameters passed at injection time are ignored.
     */
    override fun invoke(scope: Scope, details: ParametersHolder): SearchCityPresenter {
        return SearchCityPresenter(
            scope.get<CheckoutDependencies2>(),
            scope.get<SchedulerProvider>()
        )
    }
}
