/*
 * Wraps the scope's unqualified CartModel in a new CartHolder. Without a CartModel binding, Koin
 * throws instead.
 */
package app.di2

import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.interactor.CartHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CartHolderDefinition : (Scope, ParametersHolder) -> CartHolder {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): CartHolder {
        return CartHolder(
            scope.get<CartModel>(null, null)
        )
    }
}
