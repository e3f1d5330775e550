/*
 * Supplies Koin with CheckoutDependencies2, resolving all three constructor arguments by type from
 * the scope.
 */
package app.di2

import by.dorrinix.catalog.core.interactor.CheckoutDependencies2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val PaygateAccountFeeDefinition: Scope.(ParametersHolder) -> CheckoutDependencies2 = {
    CheckoutDependencies2(get(), get(), get())
}
