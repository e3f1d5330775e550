/*
 * Builds PhotoUploadDependencies from an account dependency and an upload repository, both
 * resolved by type from the scope that Koin passes in.
 */
package app.di2

import by.dorrinix.catalog.core.interactor.PhotoUploadDependencies
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object UploadInteractorDefinition : Function2<Scope, ParametersHolder, PhotoUploadDependencies> {

    override fun invoke(scope: Scope, params: ParametersHolder): PhotoUploadDependencies {
        return PhotoUploadDependencies(
            account = scope.get(),
            uploadRepository = scope.get()
        )
    }
}
