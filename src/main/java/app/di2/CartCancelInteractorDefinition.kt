package app.di2

import by.dorrinix.catalog.core.interactor.CartCancelInteractor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams

/**
 * Each invocation constructs a fresh CartCancelInteractor from two scope lookups.
 */
val CartCancelInteractorDefinition: Scope.(DefinitionParams) -> CartCancelInteractor = {
    CartCancelInteractor(get(), get())
}
