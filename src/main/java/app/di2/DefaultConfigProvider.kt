/*
 * Creates a new CheckoutGateway with no dependencies; neither the scope nor the parameters are
 * used.
 */
package app.di2

import app.cart.mapping.CheckoutGateway
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal val DefaultConfigProvider: Scope.(ParametersHolder) -> CheckoutGateway =
    {
        CheckoutGateway()
    }
