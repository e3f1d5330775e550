package app.di2

import by.dorrinix.catalog.core.interactor.CreditCardInteractor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams

/**
 * Paygate and account must both resolve from this scope, or creation throws.
 */
internal val PaygateInteractorProvider: Scope.(DefinitionParams) -> CreditCardInteractor =
    {
        CreditCardInteractor(paygateModel = get(), accountModel = get())
    }
