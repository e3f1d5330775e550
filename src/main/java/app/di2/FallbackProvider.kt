/*
 * Creates a ContactsFormatter with no dependencies; the scope and the passed parameters are not
 * used.
 */
package app.di2

import app.cart.mapping.ContactsFormatter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal val FallbackProvider: Scope.(ParametersHolder) -> ContactsFormatter =
    {
        ContactsFormatter()
    }
