/*
 * Builds a DelegatingWorkerFactory for Koin from the scope's cart and bookmarks synchronizers.
 */
package app.di2

import by.dorrinix.catalog.core.storage.bookmarks.BookmarksSynchronizer
import by.dorrinix.catalog.core.storage.cart.CartSynchronizer
import by.dorrinix.catalog.service.DelegatingWorkerFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CartBookmarksServiceDefinition : (Scope, ParametersHolder) -> DelegatingWorkerFactory {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): DelegatingWorkerFactory {
        // The cart synchronizer goes first and the bookmarks synchronizer second. Resolution fails
        // with a Koin exception if either type is unbound.
        return DelegatingWorkerFactory(
            scope.get<CartSynchronizer>(null, null),
            scope.get<BookmarksSynchronizer>(null, null)
        )
    }
}
