package app.di2

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.backend.model.shop.ShopModel
import by.dorrinix.catalog.core.interactor.OffersLoader
import app.cart.mapping.OfferMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition producing an OffersLoader from four unqualified bindings; if any lookup
 * fails, Koin throws and no interactor is built.
 */
object ShopCartInteractorDefinition : (Scope, ParametersHolder) -> OffersLoader {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): OffersLoader {
        return OffersLoader(
            scope.get<ShopModel>(null, null),
            scope.get<AccountModel>(null, null),
            scope.get<CartModel>(null, null),
            scope.get<OfferMapper>(null, null)
        )
    }
}
