package app.di2

import appdata.CatalogSettings as ApiWrapper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams

/**
 * A single scope lookup supplies the only ApiWrapper constructor argument.
 */
val ApiWrapperDefinition: Scope.(DefinitionParams) -> ApiWrapper = {
    ApiWrapper(get())
}
