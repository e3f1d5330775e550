/*
 * Builds an SmsValidationInteractor from two scope lookups, the BackendRepository and the
 * AuthModule. Both must resolve or Koin throws, and the module keeps the single result for
 * SmsValidationViewModelFactory.
 */
package app.authentication.di

import by.dorrinix.authentication.AuthModule
import by.dorrinix.authentication.core.backend.BackendRepository
import by.dorrinix.authentication.core.interactor.SmsValidationInteractor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SessionInteractorFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return SmsValidationInteractor(
            repository = scope.get<BackendRepository>(),
            authModule = scope.get<AuthModule>()
        )
    }
}
