/*
 * Builds a SearchCountryPresenter from the PaygateInteractor and SchedulerProvider resolved
 * through the requesting Koin scope, and serves as the definition lambda for SearchCountryModule.
 */
package catalog.search.di

import app.rx.SchedulerProvider
import by.dorrinix.catalog.core.interactor.PaygateInteractor
import by.dorrinix.catalog.screen.tellenix.search.country.SearchCountryPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SearchCountryPresenterFactory : (Scope, ParametersHolder) -> SearchCountryPresenter {
    /**
     * Parameters passed at injection time are ignored.
     */
    override fun invoke(scope: Scope, details: ParametersHolder): SearchCountryPresenter {
        return SearchCountryPresenter(
            scope.get<PaygateInteractor>(),
            scope.get<SchedulerProvider>()
        )
    }
}
