/*
 * Supplies Koin with CompareDependencies, each of its three arguments resolved by parameter type
 * from the scope.
 */
package app.di2

import by.dorrinix.catalog.core.interactor.CompareDependencies
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val CompareDependenciesDefinition: Scope.(ParametersHolder) -> CompareDependencies = {
    CompareDependencies(get(), get(), get())
}
