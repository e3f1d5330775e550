/*
 * Creates a PasswordRecoveryViewModel per request, handing it the RecoveryPasswordInteractor
 * single. The first such request also resolves the BackendRepository that the interactor needs,
 * before the view model is built.
 */
package app.authentication.di

import by.dorrinix.authentication.core.interactor.RecoveryPasswordInteractor
import by.dorrinix.authentication.feature.password_recovery.PasswordRecoveryViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object PasswordRecoveryViewModelFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return PasswordRecoveryViewModel(
            interactor = scope.get<RecoveryPasswordInteractor>()
        )
    }
}
