/*
 * Builds a DeliveryTownInteractor for Koin from four unqualified bindings: the cart and account
 * models, a delivery-town mapper and delivery storage.
 */
package app.di2

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.interactor.DeliveryTownInteractor
import app.delivery.DeliveryStorage
import app.cart.mapping.DeliveryTownMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CartAccountServiceDefinition : (Scope, ParametersHolder) -> DeliveryTownInteractor {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): DeliveryTownInteractor {
        // Lookups run in argument order, starting with the cart. The first missing binding makes
        // Koin throw, and the remaining lookups never run.
        return DeliveryTownInteractor(
            scope.get<CartModel>(null, null),
            scope.get<AccountModel>(null, null),
            scope.get<DeliveryTownMapper>(null, null),
            scope.get<DeliveryStorage>(null, null)
        )
    }
}
