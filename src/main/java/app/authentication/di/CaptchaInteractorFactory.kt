package app.authentication.di

import by.dorrinix.authentication.core.backend.BackendRepository
import by.dorrinix.authentication.core.interactor.AuthRepositoryHolder
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams

/**
 * Returns a new AuthRepositoryHolder on each call and ignores params. It is registered as kind 1.
 */
object CaptchaInteractorFactory : Function2<Scope, DefinitionParams, Any> {
    override fun invoke(scope: Scope, params: DefinitionParams): Any {
        return AuthRepositoryHolder(
            repository = scope.get<BackendRepository>()
        )
    }
}
