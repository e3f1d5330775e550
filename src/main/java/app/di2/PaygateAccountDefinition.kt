/*
 * Supplies Koin with PaygateDependencies, resolving both constructor arguments by type from the
 * scope.
 */
package app.di2

import by.dorrinix.catalog.core.interactor.PaygateDependencies
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val PaygateAccountDefinition: Scope.(ParametersHolder) -> PaygateDependencies = {
    PaygateDependencies(get(), get())
}
