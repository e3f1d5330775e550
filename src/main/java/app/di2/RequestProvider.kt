/*
 * Creates a CheckoutFlowStateHolder with no arguments; the scope and the parameters are unused.
 */
package app.di2

import checkout.state.CheckoutFlowStateHolder
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal val RequestProvider: Scope.(ParametersHolder) -> CheckoutFlowStateHolder =
    {
        CheckoutFlowStateHolder()
    }
