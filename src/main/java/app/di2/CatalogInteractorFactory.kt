/*
 * Koin definition function that assembles a CatalogContext from the CatalogModel, ProductMapper
 * and AccountModel found in the calling scope; nothing is cached here, so each invocation yields a
 * new CatalogContext.
 */
package app.di2

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import by.dorrinix.catalog.core.interactor.CatalogContext
import app.cart.mapping.ProductMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CatalogInteractorFactory : (Scope, ParametersHolder) -> CatalogContext {
    override fun invoke(p1: Scope, p2: ParametersHolder): CatalogContext {
        return CatalogContext(p1.get<CatalogModel>(),p1.get<ProductMapper>(),p1.get<AccountModel>())
    }
}
