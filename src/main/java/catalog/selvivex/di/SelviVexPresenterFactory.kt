/*
 * Builds the CatalogSelviVexPresenter for a fragment scope and ignores the passed parameters.
 */
package catalog.selvivex.di

import by.dorrinix.catalog.screen.products.second_offers.CatalogSelviVexPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SelviVexPresenterFactory: Function2<Scope, ParametersHolder, CatalogSelviVexPresenter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CatalogSelviVexPresenter {
        // Koin resolves each of the three arguments by type from the scope, so any missing binding
        // makes creation fail.
        return CatalogSelviVexPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
