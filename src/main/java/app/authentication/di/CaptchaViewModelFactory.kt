/*
 * Returns a new CaptchaViewModel wired to the AuthRepositoryHolder from the scope, which is the
 * single the module builds with CaptchaInteractorFactory.
 */
package app.authentication.di

import by.dorrinix.authentication.core.interactor.AuthRepositoryHolder
import by.dorrinix.authentication.feature.captcha.CaptchaViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object CaptchaViewModelFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return CaptchaViewModel(
            interactor = scope.get<AuthRepositoryHolder>()
        )
    }
}
