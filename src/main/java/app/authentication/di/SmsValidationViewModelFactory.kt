/*
 * Produces a new SmsValidationViewModel for each request, passing the SmsValidationInteractor
 * single. Every such view model therefore shares that interactor and, through it, the same
 * AuthModule.
 */
package app.authentication.di

import by.dorrinix.authentication.core.interactor.SmsValidationInteractor
import by.dorrinix.authentication.feature.sms_validation.SmsValidationViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SmsValidationViewModelFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return SmsValidationViewModel(
            interactor = scope.get<SmsValidationInteractor>()
        )
    }
}
