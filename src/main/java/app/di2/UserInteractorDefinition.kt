/*
 * Builds an AdvertisingGamesInteractor from a user API, image config, account model and
 * authentication storage, each resolved from the calling scope by the type of its constructor
 * parameter.
 */
package app.di2

import by.dorrinix.catalog.core.interactor.AdvertisingGamesInteractor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object UserInteractorDefinition : Function2<Scope, ParametersHolder, AdvertisingGamesInteractor> {

    override fun invoke(scope: Scope, params: ParametersHolder): AdvertisingGamesInteractor {
        return AdvertisingGamesInteractor(
            userApi = scope.get(),
            imageConfig = scope.get(),
            accountModel = scope.get(),
            authenticationStorage = scope.get(),
        )
    }
}
