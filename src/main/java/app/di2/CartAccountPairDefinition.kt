/*
 * Builds a DeliveryTownSetter for Koin from the scope's unqualified CartModel and AccountModel.
 */
package app.di2

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.interactor.DeliveryTownSetter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CartAccountPairDefinition : (Scope, ParametersHolder) -> DeliveryTownSetter {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): DeliveryTownSetter {
        // The cart is resolved before the account, but the constructor takes them in the opposite
        // order, account then cart.
        val cartModel = scope.get<CartModel>(null, null)
        val accountModel = scope.get<AccountModel>(null, null)
        return DeliveryTownSetter(
            accountModel,
            cartModel
        )
    }
}
