/*
 * Constructs CartModelHolder from the cart and account models resolved through get(); any passed
 * parameters are ignored.
 */
package app.di2

import by.dorrinix.catalog.core.interactor.CartModelHolder
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal val CartModelHolderDefinition: Scope.(ParametersHolder) -> CartModelHolder =
    {
        CartModelHolder(cartModel = get(), accountModel = get())
    }
