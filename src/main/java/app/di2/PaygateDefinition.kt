/*
 * Supplies Koin with a CreditCardsInteractor, resolving its three constructor arguments from the
 * scope.
 */
package app.di2

import by.dorrinix.catalog.core.interactor.CreditCardsInteractor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val PaygateDefinition: Scope.(ParametersHolder) -> CreditCardsInteractor = {
    CreditCardsInteractor(get(), get(), get())
}
