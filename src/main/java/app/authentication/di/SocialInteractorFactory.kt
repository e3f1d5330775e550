/*
 * Constructs a RegisterSocialInteractor with the BackendRepository from the scope as authBackend.
 * The module casts the result so Koin binds it to RegisterSocialInteractor as a shared single.
 */
package app.authentication.di

import by.dorrinix.authentication.core.backend.BackendRepository
import by.dorrinix.authentication.core.interactor.RegisterSocialInteractor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SocialInteractorFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return RegisterSocialInteractor(
            authBackend = scope.get<BackendRepository>()
        )
    }
}
