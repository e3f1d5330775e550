package app.di2

import by.dorrinix.catalog.core.interactor.NavigationUrlResolver
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams
import util.PluralUtils

/**
 * Only the leading context comes from this scope directly, and the other eight use get().
 */
val CatalogStreamDefinition: Scope.(DefinitionParams) -> NavigationUrlResolver = {
    NavigationUrlResolver(
        PluralUtils.getContext(this),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get()
    )
}
