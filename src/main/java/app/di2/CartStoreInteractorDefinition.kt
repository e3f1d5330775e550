/*
 * Builds a CartPositionInteractor for Koin from the cart and account models, a CartMapper and the
 * CartStorage, all unqualified bindings of the scope.
 */
package app.di2

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.interactor.CartPositionInteractor
import by.dorrinix.catalog.core.storage.cart.CartStorage
import app.cart.mapping.CartMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CartStoreInteractorDefinition : (Scope, ParametersHolder) -> CartPositionInteractor {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): CartPositionInteractor {
        // Argument order is cart, account, mapper, storage. Koin throws on the first of these
        // types that has no definition.
        return CartPositionInteractor(
            scope.get<CartModel>(null, null),
            scope.get<AccountModel>(null, null),
            scope.get<CartMapper>(null, null),
            scope.get<CartStorage>(null, null)
        )
    }
}
