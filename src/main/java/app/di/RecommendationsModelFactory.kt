/*
 * Builds RecommendationsModel from its API binding and the shared HttpErrorTransformer. Both are
 * resolved only when the model is first requested, not when the module is declared.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.catalog.core.backend.api.RecommendationsApi
import by.dorrinix.catalog.core.backend.model.recommendations.RecommendationsModel
import org.koin.core.scope.Scope

internal object RecommendationsModelFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return RecommendationsModel(p1.get<RecommendationsApi>(), p1.get<HttpErrorTransformer>())
    }
}
