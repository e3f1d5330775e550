/*
 * Builds a CartAccountPair for Koin from the scope's unqualified CartModel and AccountModel.
 */
package app.di2

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.interactor.CartAccountPair
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CartAccountStoreDefinition : (Scope, ParametersHolder) -> CartAccountPair {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): CartAccountPair {
        // As in the delivery-town setter definition, the cart is fetched first but passed second,
        // after the account.
        val cartModel = scope.get<CartModel>(null, null)
        val accountModel = scope.get<AccountModel>(null, null)
        return CartAccountPair(
            accountModel,
            cartModel
        )
    }
}
