package prinonia.di

import by.dorrinix.catalog.core.backend.model.product.PrinoNiaModel
import by.dorrinix.catalog.screen.filter_offers.order.OffersFilterOrderPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that ignores params. PrinoNiaModel must be resolvable from this scope or its
 * parents, otherwise creation throws.
 */
object OffersFilterOrderPresenterFactory : Function2<Scope, ParametersHolder, OffersFilterOrderPresenter> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ) = OffersFilterOrderPresenter(
        scope.get<PrinoNiaModel>()
    )
}
