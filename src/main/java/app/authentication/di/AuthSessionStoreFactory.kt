/*
 * Builds a fresh HttpErrorTransformer with no dependencies, ignoring both the scope and the
 * parameters Koin passes in.
 */
package app.authentication.di

import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object AuthSessionStoreFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return HttpErrorTransformer()
    }
}
