/*
 * Builds a BookmarkInteractor for Koin, resolving its account model, catalog model and bookmark
 * storage by type with get(); the parameters are ignored.
 */
package app.di2

import by.dorrinix.catalog.screen.checkout.checkout_address.BookmarkInteractor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal val BookmarksCheckoutAddressProvider: Scope.(ParametersHolder) -> BookmarkInteractor =
    {
        BookmarkInteractor(accountModel = get(), catalogModel = get(), bookmarkStorage = get())
    }
