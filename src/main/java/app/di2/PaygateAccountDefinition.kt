package app.di2

import by.dorrinix.catalog.core.interactor.PaygateDependencies
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams

/**
 * Both PaygateDependencies arguments are looked up unqualified in this scope.
 */
val PaygateAccountDefinition: Scope.(DefinitionParams) -> PaygateDependencies = {
    PaygateDependencies(get(), get())
}
