package app.di2

import app.delivery.SavedAddresses
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Takes no arguments; the ParametersHolder value passed in is ignored.
 */
internal val SerializerProvider: Scope.(ParametersHolder) -> SavedAddresses = {
    SavedAddresses()
}
