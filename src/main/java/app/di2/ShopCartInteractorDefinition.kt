package app.di2

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.backend.model.shop.ShopModel
import by.dorrinix.catalog.core.interactor.PrinoNiaInteractor
import app.cart.mapping.OfferMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition producing a PrinoNiaInteractor from four unqualified bindings; if any lookup
 * fails, Koin throws and no interactor is built.
 */
object ShopCartInteractorDefinition : (Scope, ParametersHolder) -> PrinoNiaInteractor {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): PrinoNiaInteractor {
        return PrinoNiaInteractor(
            scope.get<ShopModel>(null, null),
            scope.get<AccountModel>(null, null),
            scope.get<CartModel>(null, null),
            scope.get<OfferMapper>(null, null)
        )
    }
}
