/*
 * Supplies Koin with a CartCancelInteractor whose two arguments are resolved from the scope.
 */
package app.di2

import by.dorrinix.catalog.core.interactor.CartCancelInteractor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val CartCancelInteractorDefinition: Scope.(ParametersHolder) -> CartCancelInteractor = {
    CartCancelInteractor(get(), get())
}
