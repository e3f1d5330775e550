/*
 * Builds the ProductOffersPresenter for a fragment scope and ignores the passed parameters.
 */
package productoffers.di

import by.dorrinix.catalog.screen.product_offers.ProductOffersPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProductOffersPresenterFactory: Function2<Scope, ParametersHolder, ProductOffersPresenter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProductOffersPresenter {
        // Koin resolves all nineteen arguments by type from the scope, in constructor order. None
        // of them comes from parameters, so adding a constructor argument means adding both a
        // get() here and a binding reachable from the scope.
        return ProductOffersPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
