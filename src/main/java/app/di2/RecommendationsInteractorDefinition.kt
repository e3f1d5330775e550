/*
 * Builds an AccessoriesInteractor whose only dependency, the recommendations model, is resolved
 * from the calling scope by its declared parameter type.
 */
package app.di2

import by.dorrinix.catalog.core.interactor.AccessoriesInteractor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object RecommendationsInteractorDefinition : Function2<Scope, ParametersHolder, AccessoriesInteractor> { /* interactors */

    override fun invoke(scope: Scope, params: ParametersHolder): AccessoriesInteractor {
        return AccessoriesInteractor(
            recommendationsModel = scope.get(),
        )
    }
}
