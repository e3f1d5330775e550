/*
 * Builds a PaygateModel for Koin from the PayGate API, the paygate error transformer and the HTTP
 * error transformer from the authentication package.
 */
package app.di2

import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.catalog.core.backend.api.PayGateApi
import by.dorrinix.catalog.core.backend.model.paygate.PaygateErrorTransformer
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PaygateModelDefinition : (Scope, ParametersHolder) -> PaygateModel {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): PaygateModel {
        // Resolution order is API, HTTP transformer, paygate transformer, but the constructor
        // takes the API, then the paygate transformer, then the HTTP transformer.
        val api = scope.get<PayGateApi>(null, null)
        val httpErrorTransformer = scope.get<HttpErrorTransformer>(null, null)
        val transformer = scope.get<PaygateErrorTransformer>(null, null)
        return PaygateModel(
            api,
            transformer,
            httpErrorTransformer
        )
    }
}
