/*
 * Supplies Koin with an ErrorsHandlerTransformer built around a single dependency resolved from
 * the scope.
 */
package app.di2

import by.dorrinix.catalog.core.backend.error.ErrorsHandlerTransformer
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val ErrorsHandlerDefinition: Scope.(ParametersHolder) -> ErrorsHandlerTransformer = {
    ErrorsHandlerTransformer(get())
}
