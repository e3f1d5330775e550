package app.di2

import by.dorrinix.catalog.core.backend.model.paygate.PaygateErrorTransformer
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams

object PaygateErrorTransformerDefinition : Function2<Scope, DefinitionParams, PaygateErrorTransformer> {

    /**
     * Has no dependencies, and each invocation constructs a separate PaygateErrorTransformer.
     */
    override fun invoke(scope: Scope, params: DefinitionParams): PaygateErrorTransformer {
        return PaygateErrorTransformer()
    }
}
