/*
 * Constructs CreditCardInteractor from the paygate and account models, each resolved by type from
 * the Koin scope.
 */
package app.di2

import by.dorrinix.catalog.core.interactor.CreditCardInteractor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal val PaygateInteractorProvider: Scope.(ParametersHolder) -> CreditCardInteractor =
    {
        CreditCardInteractor(paygateModel = get(), accountModel = get())
    }
