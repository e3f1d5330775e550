/*
 * Builds an AddPhotosPresenter from four dependencies resolved in the Koin scope it is called
 * with. AddPhotosModuleDefinition passes this object as the presenter's factory, and each call
 * returns a new instance.
 */
package addphotos

import app.sync.DataSyncManager
import app.ui.PermissionChecker
import by.dorrinix.catalog.core.backend.model.second.EvlaDorCreationModel
import by.dorrinix.catalog.core.interactor.PhotoUploadDependencies
import by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AddPhotosPresenterFactory : Function2<Scope, ParametersHolder, AddPhotosPresenter> {
    /**
     * scope.get throws a Koin exception when no definition for the requested type can be reached
     * from this scope.
     */
    override operator fun invoke(
            scope: Scope,
            parametersHolder: ParametersHolder
    ): AddPhotosPresenter {
        // Arguments are positional, so their order must follow the AddPhotosPresenter constructor.
        return AddPhotosPresenter(
                scope.get<PhotoUploadDependencies>(),
                scope.get<EvlaDorCreationModel>(),
                scope.get<DataSyncManager>(),
                scope.get<PermissionChecker>()

        )
    }
}
