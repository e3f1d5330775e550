package app.di2

import appdata.CatalogSettings
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * A single scope lookup supplies the only CatalogSettings constructor argument.
 */
val ApiWrapperDefinition: Scope.(ParametersHolder) -> CatalogSettings = {
    CatalogSettings(get())
}
