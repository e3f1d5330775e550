/*
 * Builds a SubscribeAdvertisingPresenter for Koin by resolving each of its six constructor
 * dependencies from the given scope. The parameters holder is never read. Because the object is
 * itself a Function2 of scope and parameters, SubscribeAdvertisingModuleInit passes it directly as
 * the factory of the presenter definition.
 */
package catalog.subscribeadvertising

import by.dorrinix.catalog.core.backend.error.CatalogErrorTransformer
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.interactor.AdvertisingGamesInteractor
import by.dorrinix.catalog.core.interactor.ShopInteractor
import by.dorrinix.catalog.core.interactor.UserNameInteractor
import by.dorrinix.catalog.screen.advertising_game.SubscribeAdvertisingPresenter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.rx.SchedulerProvider

object SubscribePresenterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, definitionParams: ParametersHolder): Any {
        // Argument order must match the presenter constructor, and scope.get throws if any of
        // these types has no definition reachable from this scope.
        return SubscribeAdvertisingPresenter(
            scope.get<SchedulerProvider>(),
            scope.get<UserNameInteractor>(),
            scope.get<AdvertisingGamesInteractor>(),
            scope.get<ShopInteractor>(),
            scope.get<CatalogErrorTransformer>(),
            scope.get<AccountModel>(),
        )
    }
}
