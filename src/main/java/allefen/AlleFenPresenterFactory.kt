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
import org.koin.core.parameter.ParametersHolder

/**
 * Builds a new presenter on each call, and itParams is ignored.
 */
val AlleFenPresenterFactory: Function2<Scope, ParametersHolder, AlleFenPresenter> = { it: Scope, itParams: ParametersHolder ->
    AlleFenPresenter(
        it.get<AccountModel>(),
        it.get<BookmarksStorage>(),
        it.get<CatalogSession>(),
        it.get<BookmarkInteractor>(),
        it.get<SchedulerProvider>(),
        it.get<FirebaseValueSource>(),
        it.get<ComparisonStorage>(),
        it.get<ComparisonPrefs>(),
        it.get<ProductMapper>()
    )
}
