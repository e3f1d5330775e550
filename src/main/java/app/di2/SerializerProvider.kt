package app.di2

import app.delivery.SavedAddresses
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams

/**
 * Takes no arguments; the DefinitionParams value passed in is ignored.
 */
internal val SerializerProvider: Scope.(DefinitionParams) -> SavedAddresses = {
    SavedAddresses()
}
