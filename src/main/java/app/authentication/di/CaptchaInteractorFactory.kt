/*
 * Builds an AuthRepositoryHolder around the BackendRepository resolved from the scope. The module
 * registers it as a single, so every consumer of that type shares the result.
 */
package app.authentication.di

import by.dorrinix.authentication.core.backend.BackendRepository
import by.dorrinix.authentication.core.interactor.AuthRepositoryHolder
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object CaptchaInteractorFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return AuthRepositoryHolder(
            repository = scope.get<BackendRepository>()
        )
    }
}
