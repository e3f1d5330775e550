/*
 * Builds a BackendErrors around one dependency, whose type Koin infers from the BackendErrors
 * constructor parameter and resolves from the scope.
 */
package app.di2

import by.dorrinix.catalog.core.backend.BackendErrors
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BackendErrorsDefinition : Function2<Scope, ParametersHolder, BackendErrors> {

    override fun invoke(scope: Scope, params: ParametersHolder): BackendErrors {
        return BackendErrors(scope.get())
    }
}
