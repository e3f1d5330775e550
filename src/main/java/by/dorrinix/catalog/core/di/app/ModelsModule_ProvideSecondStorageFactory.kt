/*
 * Builds a new SecondStorage around the Context on each get(). The module is only null-checked and
 * is otherwise unused.
 */
package by.dorrinix.catalog.core.di.app

import android.content.Context

import by.dorrinix.catalog.core.storage.second.SecondStorage

import java.util.Objects

import javax.inject.Provider

class ModelsModule_ProvideSecondStorageFactory(val module: ModelsModule, val context: Provider<Context>) : Provider<Any> {

    override fun get(): Any {
        val module = this.module
        val context = this.context.get()
        Objects.requireNonNull(module)
        return SecondStorage(context)
    }
}
