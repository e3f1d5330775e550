/*
 * Creates a ConfirmPasswordInteractor over the BackendRepository from the scope. Registered as a
 * single under ConfirmPasswordInteractor, it is the instance that PasswordNewViewModelFactory
 * receives.
 */
package app.authentication.di

import by.dorrinix.authentication.core.backend.BackendRepository
import by.dorrinix.authentication.core.interactor.ConfirmPasswordInteractor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SignInInteractorFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return ConfirmPasswordInteractor(
            repository = scope.get<BackendRepository>()
        )
    }
}
