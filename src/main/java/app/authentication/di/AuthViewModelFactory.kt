/*
 * Creates a new AuthenticationViewModel each time Koin calls it, taking the LoginInteractor from
 * the given scope. The parameters are ignored, so no call-site arguments reach the view model.
 */
package app.authentication.di

import by.dorrinix.authentication.core.interactor.LoginInteractor
import by.dorrinix.authentication.feature.authentication.AuthenticationViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object AuthViewModelFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return AuthenticationViewModel(
            interactor = scope.get<LoginInteractor>()
        )
    }
}
