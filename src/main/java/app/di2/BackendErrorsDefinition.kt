package app.di2

import by.dorrinix.catalog.core.backend.BackendErrors
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

object BackendErrorsDefinition : Function2<Scope, a_2, BackendErrors> {

    override fun invoke(scope: Scope, params: a_2): BackendErrors {
        // The single dependency's type is inferred from BackendErrors' constructor.
        return BackendErrors(scope.get())
    }
}
