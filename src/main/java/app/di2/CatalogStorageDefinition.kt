package app.di2

import by.dorrinix.catalog.core.storage.UserDataSynchronizer as StorageDependencies
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams

object CatalogStorageDefinition : Function2<Scope, DefinitionParams, StorageDependencies> {

    /**
     * If two of these parameters share a type, both receive what that one definition returns.
     */
    override fun invoke(scope: Scope, params: DefinitionParams): StorageDependencies {
        return StorageDependencies(
            secondSynchronizer = scope.get(),
            schedulers = scope.get(),
            cartSynchronizer = scope.get(),
            bookmarksSynchronizer = scope.get()
        )
    }
}
