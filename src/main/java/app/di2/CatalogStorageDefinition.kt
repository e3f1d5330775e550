/*
 * Builds a UserDataSynchronizer from secondSynchronizer, the cart and bookmarks synchronizers and
 * a schedulers source, each resolved from the calling scope by its declared parameter type.
 */
package app.di2

import by.dorrinix.catalog.core.storage.UserDataSynchronizer
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object CatalogStorageDefinition : Function2<Scope, ParametersHolder, UserDataSynchronizer> {

    override fun invoke(scope: Scope, params: ParametersHolder): UserDataSynchronizer {
        return UserDataSynchronizer(
            secondSynchronizer = scope.get(),
            schedulers = scope.get(),
            cartSynchronizer = scope.get(),
            bookmarksSynchronizer = scope.get()
        )
    }
}
