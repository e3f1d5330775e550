/*
 * Creates a ProductInteractor2 from the coroutine-based catalog model and the account model, both
 * fetched from the Koin scope by explicit type.
 */
package app.di2

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModelCoroutines
import by.dorrinix.catalog.core.interactor.ProductInteractor2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CatalogInteractorDefinition4 : Function2<Scope, ParametersHolder, ProductInteractor2> {

    override fun invoke(scope: Scope, params: ParametersHolder): ProductInteractor2 {
        // Lookups run in argument order: catalog model first, then account model.
        return ProductInteractor2(
            scope.get<CatalogModelCoroutines>(),
            scope.get<AccountModel>()
        )
    }
}
