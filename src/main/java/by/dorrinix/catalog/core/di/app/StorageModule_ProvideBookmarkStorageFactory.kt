/*
 * Creates a new BookmarksStorage from the Context on each get(). The module reference is kept only
 * for the null check before construction.
 */
package by.dorrinix.catalog.core.di.app

import android.content.Context

import by.dorrinix.catalog.core.storage.bookmarks.BookmarksStorage

import java.util.Objects

import javax.inject.Provider

class StorageModule_ProvideBookmarkStorageFactory(val module: StorageModule, val context: Provider<Context>) : Provider<Any> {

    override fun get(): Any {
        val module = this.module
        val context = this.context.get()
        Objects.requireNonNull(module)
        return BookmarksStorage(context)
    }
}
