/*
 * Builds a SearchProductPresenter by resolving each of its six dependencies from the Koin scope it
 * is given; the parameters holder is never read.
 */
package app.search.di2

import app.cart.mapping.ProductMapper
import org.koin.core.parameter.ParametersHolder
import app.rx.SchedulerProvider
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import by.dorrinix.catalog.core.backend.model.second.EvlaDorCreationModel
import by.dorrinix.catalog.core.backend.model.second.EvlaDorModel
import by.dorrinix.catalog.screen.search_product.SearchProductPresenter
import org.koin.core.scope.Scope

internal object SearchProductPresenterFactory : Function2<Scope, ParametersHolder, SearchProductPresenter> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchProductPresenter {
        // Inside with(scope), each get call resolves from that scope, and Koin throws if a
        // requested type has no definition available there, so every dependency listed must be
        // registered elsewhere.
        return with(scope) {
            SearchProductPresenter(
                    accountModel = get<AccountModel>(),
                    evlaDorCreationModel = get<EvlaDorCreationModel>(),
                    evlaDorModel = get<EvlaDorModel>(),
                    catalogModel = get<CatalogModel>(),
                    schedulers = get<SchedulerProvider>(),
                    productMapper = get<ProductMapper>()
            )
        }
    }

}
