/*
 * Creates a new PaygateErrorTransformer on each call; its constructor takes no arguments, so the
 * scope is never consulted.
 */
package app.di2

import by.dorrinix.catalog.core.backend.model.paygate.PaygateErrorTransformer
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object PaygateErrorTransformerDefinition : Function2<Scope, ParametersHolder, PaygateErrorTransformer> {

    override fun invoke(scope: Scope, params: ParametersHolder): PaygateErrorTransformer {
        return PaygateErrorTransformer()
    }
}
