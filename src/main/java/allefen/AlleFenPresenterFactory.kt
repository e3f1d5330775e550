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
        it.a(null, AccountModel::class, null) as AccountModel,
        it.a(null, BookmarksStorage::class, null) as BookmarksStorage,
        it.a(null, CatalogSession::class, null) as CatalogSession,
        it.a(null, BookmarkInteractor::class, null) as BookmarkInteractor,
        it.a(null, SchedulerProvider::class, null) as SchedulerProvider,
        it.a(null, FirebaseValueSource::class, null) as FirebaseValueSource,
        it.a(null, ComparisonStorage::class, null) as ComparisonStorage,
        it.a(null, ComparisonPrefs::class, null) as ComparisonPrefs,
        it.a(null, ProductMapper::class, null) as ProductMapper
    )
}
