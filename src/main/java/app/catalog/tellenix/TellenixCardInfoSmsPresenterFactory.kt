package app.catalog.tellenix

import by.dorrinix.catalog.screen.tellenix.sms.TellenixCardInfoSmsVerificationPresenter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams

/**
 * Each get() resolves its argument by type from the scope; the params go unused.
 */
val TellenixCardInfoSmsPresenterFactory: Scope.(DefinitionParams) -> TellenixCardInfoSmsVerificationPresenter = {
    TellenixCardInfoSmsVerificationPresenter(get(), get(), get())
}
