/*
 * Builds a new SecondSynchronizer on each get() from an AccountModel, a SecondApi, a SecondStorage
 * and a SchedulerProviderV2. SecondStorage comes from its own provider, so whether the
 * synchronizer shares storage with other users depends on that provider.
 */
package by.dorrinix.catalog.core.di.app

import by.dorrinix.catalog.core.backend.api.SecondApi
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.core.storage.second.SecondStorage
import by.dorrinix.catalog.core.storage.second.SecondSynchronizer

import java.util.Objects

import javax.inject.Provider

class ModelsModule_ProvideSecondSyncronizerFactory(val module: ModelsModule, val accountModel: Provider<AccountModel>, val secondApi: Provider<SecondApi>, val secondStorage: Provider<SecondStorage>, val schedulerProvider: Provider<SchedulerProviderV2>) : Provider<Any> {

    override fun get(): Any {
        val module = this.module
        val accountModel = this.accountModel.get()
        val secondApi = this.secondApi.get()
        val storage = this.secondStorage.get()
        val scheduler = this.schedulerProvider.get()
        Objects.requireNonNull(module)
        // The arguments follow the field order: account model, API, storage, scheduler.
        return SecondSynchronizer(accountModel, secondApi, storage, scheduler)
    }
}
