/*
 * Creates a TwoFactorAuthViewModel per request, passing the TwoAuthInteractor from the scope as
 * its useCase argument. The parameters Koin forwards are ignored.
 */
package app.authentication.di

import by.dorrinix.authentication.core.interactor.TwoAuthInteractor
import by.dorrinix.authentication.feature.two_factor_auth.TwoFactorAuthViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object TwoFactorViewModelFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return TwoFactorAuthViewModel(
            useCase = scope.get<TwoAuthInteractor>()
        )
    }
}
