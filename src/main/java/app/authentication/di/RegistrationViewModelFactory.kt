/*
 * Returns a new RegistrationViewModel on each call, supplied with the RegistrationInteractor
 * resolved from the scope. The parameters holder is never read, so values passed at injection time
 * are dropped.
 */
package app.authentication.di

import by.dorrinix.authentication.core.interactor.RegistrationInteractor
import by.dorrinix.authentication.feature.registration.RegistrationViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object RegistrationViewModelFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return RegistrationViewModel(
            interactor = scope.get<RegistrationInteractor>()
        )
    }
}
