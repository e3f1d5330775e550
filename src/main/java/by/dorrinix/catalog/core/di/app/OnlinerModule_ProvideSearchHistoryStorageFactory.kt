/*
 * Returns a new SearchHistoryStorage on the Context for each get(). Nothing is cached here, so any
 * reuse must happen outside this factory.
 */
package by.dorrinix.catalog.core.di.app

import android.content.Context

import by.dorrinix.catalog.core.storage.search.SearchHistoryStorage

import java.util.Objects

import javax.inject.Provider

class OnlinerModule_ProvideSearchHistoryStorageFactory(val module: OnlinerModule, val context: Provider<Context>) : Provider<Any> {

    override fun get(): Any {
        val module = this.module
        val context = this.context.get()
        Objects.requireNonNull(module)
        return SearchHistoryStorage(context)
    }
}
