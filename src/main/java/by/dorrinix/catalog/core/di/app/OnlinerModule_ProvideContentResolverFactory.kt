/*
 * Returns the ContentResolver of the Context from its provider rather than constructing anything.
 */
package by.dorrinix.catalog.core.di.app

import android.content.Context

import java.util.Objects

import javax.inject.Provider

class OnlinerModule_ProvideContentResolverFactory(val module: OnlinerModule, val context: Provider<Context>) : Provider<Any> {

    override fun get(): Any {
        val provideContentResolver = this.module
        val contentResolver = this.context.get()
        // Here provideContentResolver is the module and contentResolver is the Context; the
        // resolver is read from the latter.
        Objects.requireNonNull(provideContentResolver)
        return contentResolver.contentResolver
    }
}
