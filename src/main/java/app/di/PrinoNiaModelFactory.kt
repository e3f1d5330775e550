/*
 * Builds PrinoNiaModel around the OffersLoader resolved from the scope and never reads the
 * parameters holder. A missing OffersLoader binding makes the lookup throw.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import by.dorrinix.catalog.core.backend.model.product.PrinoNiaModel
import by.dorrinix.catalog.core.interactor.OffersLoader
import org.koin.core.scope.Scope

internal object PrinoNiaModelFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return PrinoNiaModel(p1.get<OffersLoader>())
    }
}
