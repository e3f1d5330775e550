/*
 * Builds a CentrifugeClient from a backend client, a domain string and two further dependencies,
 * all resolved from the calling scope.
 */
package app.di2

import by.dorrinix.catalog.core.backend.BackendClient
import by.dorrinix.catalog.core.payment.centrifuge.CentrifugeClient
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object CentrifugePaymentDefinition : Function2<Scope, ParametersHolder, CentrifugeClient> {

    override fun invoke(scope: Scope, params: ParametersHolder): CentrifugeClient {
        val client = scope.get<BackendClient>()
        // The scope must bind a String under the DOMAIN qualifier, because an unqualified String
        // lookup would not pick out this value.
        val domain = scope.get<String>(qualifier("DOMAIN"))

        return CentrifugeClient(
            client,
            domain,
            scope.get(),
            networkModel = scope.get()
        )
    }
}
