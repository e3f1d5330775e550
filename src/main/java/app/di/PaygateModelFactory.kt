package app.di

import org.koin.core.parameter.ParametersHolder
import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.catalog.core.backend.api.PayGateApi
import by.dorrinix.catalog.core.backend.model.paygate.PaygateErrorTransformer
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel
import org.koin.core.scope.Scope

internal object PaygateModelFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // All three come from the scope; PaygateErrorTransformer must be bound next to PayGateApi
        // and HttpErrorTransformer.
        return PaygateModel(p1.get<PayGateApi>(), p1.get<PaygateErrorTransformer>(), p1.get<HttpErrorTransformer>())
    }
}
