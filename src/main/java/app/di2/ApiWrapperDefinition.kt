package app.di2

import appdata.CatalogSettings
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams

/**
 * A single scope lookup supplies the only CatalogSettings constructor argument.
 */
val ApiWrapperDefinition: Scope.(DefinitionParams) -> CatalogSettings = {
    CatalogSettings(get())
}
