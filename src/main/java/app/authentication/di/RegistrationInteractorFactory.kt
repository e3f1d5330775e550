/*
 * Constructs a SocialNetworkInteractor over the BackendRepository from the scope. The module binds
 * the result under SocialNetworkInteractor, so it is found by that type and not by
 * RegistrationInteractor.
 */
package app.authentication.di

import by.dorrinix.authentication.core.backend.BackendRepository
import by.dorrinix.authentication.core.interactor.SocialNetworkInteractor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object RegistrationInteractorFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return SocialNetworkInteractor(
            repository = scope.get<BackendRepository>()
        )
    }
}
