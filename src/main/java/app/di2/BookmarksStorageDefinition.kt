package app.di2

import by.dorrinix.catalog.core.backend.BackendClient
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksSynchronizer
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BookmarksStorageDefinition : (Scope, ParametersHolder) -> BookmarksSynchronizer {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): BookmarksSynchronizer {
        // The context comes from androidContext rather than a Koin lookup; the other three arguments
        // are unqualified bindings resolved from the same scope.
        return BookmarksSynchronizer(
            scope.get<BackendClient>(null, null),
            scope.androidContext(),
            SchedulerProviderV2(),
            scope.get<AccountModel>(null, null)
        )
    }
}
