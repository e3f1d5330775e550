package app.di2

import app.cart.mapping.CheckoutStateMapper
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.interactor.GuestCheckoutInteractor
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

object CartUseCaseDefinition : Function2<Scope, a_2, GuestCheckoutInteractor> {

    /**
     * Использует 2 зависимости:
     * [CartModel] и [CheckoutStateMapper]
     */
    override fun invoke(scope: Scope, params: a_2): GuestCheckoutInteractor {
        // Each untyped get() takes its type from the matching constructor parameter, and Koin
        // throws here if either definition is missing.
        return GuestCheckoutInteractor(scope.get(), scope.get())
    }

}
