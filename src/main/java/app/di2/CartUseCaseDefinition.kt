/*
 * Builds a GuestCheckoutInteractor from two scope lookups whose types are inferred from the
 * constructor's parameters, so the lookups follow that constructor signature.
 */
package app.di2

import app.cart.mapping.CheckoutStateMapper
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.interactor.GuestCheckoutInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CartUseCaseDefinition : Function2<Scope, ParametersHolder, GuestCheckoutInteractor> {

    /**
     * Использует 2 зависимости:
     * [CartModel] и [CheckoutStateMapper]
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GuestCheckoutInteractor {
        return GuestCheckoutInteractor(scope.get(), scope.get())
    }

}
