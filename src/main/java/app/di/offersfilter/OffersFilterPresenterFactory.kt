package app.di.offersfilter

import by.dorrinix.catalog.core.backend.model.product.PrinoNiaModel
import by.dorrinix.catalog.screen.filter_offers.filters.OffersFilterPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OffersFilterPresenterFactory : (Scope, ParametersHolder) -> OffersFilterPresenter {

    /**
     * Parameters are ignored. PrinoNiaModel must be resolvable from this scope, or Koin
     * throws.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): OffersFilterPresenter =
            OffersFilterPresenter(scope.get<PrinoNiaModel>())
}
