/*
 * Builds an UploadRepository from five dependencies, including a content resolver and an error
 * transformer, each resolved by parameter type; if any one is unbound, the whole construction
 * fails.
 */
package app.di2

import by.dorrinix.catalog.core.backend.repository.UploadRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object UploadRepositoryDefinition : Function2<Scope, ParametersHolder, UploadRepository> {

    override fun invoke(scope: Scope, params: ParametersHolder): UploadRepository {
        return UploadRepository(
            context = scope.get(),
            uploadApi = scope.get(),
            errors = scope.get(),
            contentResolver = scope.get(),
            errorTransformer = scope.get()
        )
    }
}
