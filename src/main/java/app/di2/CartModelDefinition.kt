/*
 * Supplies Koin with a CartModel whose five constructor arguments are each resolved from the
 * scope.
 */
package app.di2

import by.dorrinix.catalog.core.backend.model.cart.CartModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val CartModelDefinition: Scope.(ParametersHolder) -> CartModel = {
    CartModel(get(), get(), get(), get(), get())
}
