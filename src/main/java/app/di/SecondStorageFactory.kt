/*
 * Builds SecondSyncService from AccountModel, SecondApi, SecondStorage and SchedulerProvider, all
 * read from the scope when the factory runs.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.rx.SchedulerProvider
import by.dorrinix.catalog.core.backend.api.SecondApi
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.storage.second.SecondStorage
import by.dorrinix.catalog.core.storage.second.SecondSyncService
import org.koin.core.scope.Scope

internal object SecondStorageFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // The SecondStorage read here is the root single built by SecondContextStorageFactory, so
        // the service works on the same storage as other consumers.
        return SecondSyncService(
            p1.get<AccountModel>(), p1.get<SecondApi>(), p1.get<SecondStorage>(), p1.get<SchedulerProvider>()
        )
    }
}
