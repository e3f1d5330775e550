/*
 * Returns a new ComparisonStorage built on the Context for every get(), after checking that the
 * module is not null.
 */
package by.dorrinix.catalog.core.di.app

import android.content.Context

import by.dorrinix.catalog.core.storage.comparison.ComparisonStorage

import java.util.Objects

import javax.inject.Provider

class OnlinerModule_ProvideComparisonStorageFactory(val module: OnlinerModule, val context: Provider<Context>) : Provider<Any> {

    override fun get(): Any {
        val module = this.module
        val context = this.context.get()
        Objects.requireNonNull(module)
        return ComparisonStorage(context)
    }
}
