/*
 * Builds BackendLinks, whose only dependency, the URI converter, is resolved from the calling
 * scope by type.
 */
package app.di2

import by.dorrinix.catalog.core.backend.BackendLinks
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object BackendLinksDefinition : Function2<Scope, ParametersHolder, BackendLinks> {

    override fun invoke(scope: Scope, params: ParametersHolder): BackendLinks {
        return BackendLinks(
            uriConverter = scope.get()
        )
    }
}
