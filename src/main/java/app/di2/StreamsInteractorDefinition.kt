/*
 * Supplies Koin with StreamsDependencies, resolving both constructor arguments by type from the
 * scope.
 */
package app.di2

import by.dorrinix.catalog.core.interactor.StreamsDependencies
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val StreamsInteractorDefinition: Scope.(ParametersHolder) -> StreamsDependencies = {
    StreamsDependencies(get(), get())
}
