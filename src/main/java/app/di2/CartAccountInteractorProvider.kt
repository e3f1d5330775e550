/*
 * Constructs CartAccountPairHolder from the cart and account models that get() resolves from the
 * scope; the parameters are ignored.
 */
package app.di2

import by.dorrinix.catalog.core.interactor.CartAccountPairHolder
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal val CartAccountInteractorProvider: Scope.(ParametersHolder) -> CartAccountPairHolder =
    {
        CartAccountPairHolder(cartModel = get(), accountModel = get())
    }
