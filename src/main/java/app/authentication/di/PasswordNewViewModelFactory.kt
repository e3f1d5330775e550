/*
 * Makes a new PasswordNewViewModel backed by the ConfirmPasswordInteractor from the scope. The
 * module supplies that interactor as a single built by SignInInteractorFactory, so all such view
 * models share it.
 */
package app.authentication.di

import by.dorrinix.authentication.core.interactor.ConfirmPasswordInteractor
import by.dorrinix.authentication.feature.password_new.PasswordNewViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object PasswordNewViewModelFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return PasswordNewViewModel(
            interactor = scope.get<ConfirmPasswordInteractor>()
        )
    }
}
