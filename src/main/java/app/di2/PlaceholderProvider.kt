/*
 * Creates a CheckoutStateHolder with no arguments; the scope and the parameters play no part.
 */
package app.di2

import checkout.CheckoutStateHolder
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal val PlaceholderProvider: Scope.(ParametersHolder) -> CheckoutStateHolder =
    {
        CheckoutStateHolder()
    }
