/*
 * Creates a ConfirmEmailOrResetPasswordViewModel from the ConfirmRegisterInteractor found in the
 * scope. Registered with factory, every request yields a new view model, while the interactor
 * comes from whatever the scope binds to that type.
 */
package app.authentication.di

import by.dorrinix.authentication.core.interactor.ConfirmRegisterInteractor
import by.dorrinix.authentication.feature.confirm_email.ConfirmEmailOrResetPasswordViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ConfirmEmailViewModelFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return ConfirmEmailOrResetPasswordViewModel(
            authInteractor = scope.get<ConfirmRegisterInteractor>()
        )
    }
}
