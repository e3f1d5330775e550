/*
 * Builds TellenixSmsValidationPresenter from three dependencies resolved by type from the Koin
 * scope that TellenixSmsValidationModuleDefinition registers, ignoring parameters.
 */
package app.catalog.tellenix

import by.dorrinix.catalog.screen.tellenix.create.sms_validation.TellenixSmsValidationPresenter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val TellenixSmsValidationPresenterFactory: Scope.(ParametersHolder) -> TellenixSmsValidationPresenter = {
    TellenixSmsValidationPresenter(get(), get(), get())
}
