/*
 * Koin definition function that creates an AccessoriesInteractor from the RecommendationsModel
 * resolved in the scope; InteractorsModule registers it for the AccessoriesInteractor type as a
 * singleton.
 */
package app.di2

import by.dorrinix.catalog.core.backend.model.recommendations.RecommendationsModel
import by.dorrinix.catalog.core.interactor.AccessoriesInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RecommendationsInteractorFactory : (Scope, ParametersHolder) -> AccessoriesInteractor {
    override fun invoke(p1: Scope, p2: ParametersHolder): AccessoriesInteractor {
        return AccessoriesInteractor(p1.get<RecommendationsModel>())
    }
}
