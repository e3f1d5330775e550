/*
 * Koin definition function that builds an AddProductToCartInteractor from the CartModelCoroutines
 * and AccountModel resolved in the calling scope; resolution fails if either type has no
 * registered definition.
 */
package app.di2

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModelCoroutines
import by.dorrinix.catalog.core.interactor.AddProductToCartInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CartInteractorFactory : (Scope, ParametersHolder) -> AddProductToCartInteractor {
    override fun invoke(p1: Scope, p2: ParametersHolder): AddProductToCartInteractor {
        return AddProductToCartInteractor(p1.get<CartModelCoroutines>(), p1.get<AccountModel>())
    }
}
