/*
 * Builds a ProductLoadInteractor from a catalog API and an account dependency, both resolved from
 * the calling scope by their declared parameter types.
 */
package app.di2

import by.dorrinix.catalog.core.interactor.ProductLoadInteractor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object AccountCatalogModelInteractorDefinition : Function2<Scope, ParametersHolder, ProductLoadInteractor> {

    /**
     * Named arguments are evaluated in written order, so catalogApi is looked up before accounts.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ProductLoadInteractor {
        // The catalog model is resolved before the account model.
        return ProductLoadInteractor(
            catalogApi = scope.get(),
            accounts = scope.get()
        )
    }
}
