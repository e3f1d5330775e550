/*
 * Builds TellenixCardInfoSmsVerificationPresenter from three dependencies resolved by type from
 * the Koin scope that TellenixCardInfoSmsModuleDefinition registers, ignoring parameters.
 */
package app.catalog.tellenix

import by.dorrinix.catalog.screen.tellenix.sms.TellenixCardInfoSmsVerificationPresenter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val TellenixCardInfoSmsPresenterFactory: Scope.(ParametersHolder) -> TellenixCardInfoSmsVerificationPresenter = {
    TellenixCardInfoSmsVerificationPresenter(get(), get(), get())
}
