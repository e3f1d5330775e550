/*
 * Constructs CartOrderLoader from the account, cart and shop models plus an order mapper, all four
 * resolved by type from the scope.
 */
package app.di2

import by.dorrinix.catalog.core.interactor.CartOrderLoader
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal val ShopInteractorProvider: Scope.(ParametersHolder) -> CartOrderLoader =
    {
        CartOrderLoader(accountModel = get(), cartModel = get(), shopModel = get(), cartOrderMapper = get())
    }
