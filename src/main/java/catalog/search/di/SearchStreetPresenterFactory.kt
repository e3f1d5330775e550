/*
 * Builds a SearchStreetPresenter from the PaymentContext and SchedulerProvider resolved through
 * the requesting Koin scope, and serves as the definition lambda for SearchStreetModule.
 */
package catalog.search.di

import app.rx.SchedulerProvider
import by.dorrinix.catalog.core.interactor.PaymentContext
import by.dorrinix.catalog.screen.tellenix.search.street.SearchStreetPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SearchStreetPresenterFactory : (Scope, ParametersHolder) -> SearchStreetPresenter {
    /**
     * Parameters passed at injection time are ignored.
     */
    override fun invoke(scope: Scope, details: ParametersHolder): SearchStreetPresenter {
        return SearchStreetPresenter(
            scope.get<PaymentContext>(),
            scope.get<SchedulerProvider>()
        )
    }
}
