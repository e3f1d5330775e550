/*
 * Koin definition building a BackendRepository with the IO dispatcher and a container-resolved
 * response parser.
 */
package app.authentication.di

import by.dorrinix.authentication.AccountManagerInjector
import by.dorrinix.authentication.core.backend.BackendRepository
import kotlinx.coroutines.Dispatchers
import org.koin.core.definition.Definition

val BackendRepositoryDefinition: Definition<BackendRepository> = {
    BackendRepository(
            networkClient = AccountManagerInjector.config.networkClient,
            ioContext = Dispatchers.IO,
            responseParser = get())
}
