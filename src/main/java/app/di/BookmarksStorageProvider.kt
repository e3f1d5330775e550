/*
 * Gives Koin a definition function that builds a BookmarksStorage from the scope's Android
 * context.
 */
package app.di

import by.dorrinix.catalog.core.storage.bookmarks.BookmarksStorage
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BookmarksStorageProvider : (Scope, ParametersHolder) -> BookmarksStorage {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BookmarksStorage {
        // androidContext() throws if Koin was started without an Android context.
        return BookmarksStorage(scope.androidContext())
    }
}
