package allefen

import app.cart.mapping.ProductMapper
import app.rx.SchedulerProvider
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.interactor.CatalogSession
import by.dorrinix.catalog.core.interactor.FirebaseValueSource
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksStorage
import by.dorrinix.catalog.screen.bookmarks.AlleFenPresenter
import by.dorrinix.catalog.screen.checkout.checkout_address.BookmarkInteractor
import by.dorrinix.catalog.util.ComparisonPrefs
import comparison.storage.ComparisonStorage
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams

/**
 * Builds a new presenter on each call, and itParams is ignored. Each cast throws if the resolved
 * value is null or of another type.
 */
val AlleFenPresenterFactory: Function2<Scope, DefinitionParams, AlleFenPresenter> = { it: Scope, itParams: DefinitionParams ->
    AlleFenPresenter(
        it.get<AccountModel>() as AccountModel,
        it.get<BookmarksStorage>() as BookmarksStorage,
        it.get<CatalogSession>() as CatalogSession,
        it.get<BookmarkInteractor>() as BookmarkInteractor,
        it.get<SchedulerProvider>() as SchedulerProvider,
        it.get<FirebaseValueSource>() as FirebaseValueSource,
        it.get<ComparisonStorage>() as ComparisonStorage,
        it.get<ComparisonPrefs>() as ComparisonPrefs,
        it.get<ProductMapper>() as ProductMapper
    )
}
