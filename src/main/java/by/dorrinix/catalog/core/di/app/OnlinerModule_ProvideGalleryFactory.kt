/*
 * Creates a new Gallery on the Context for each get(). The module is only null-checked.
 */
package by.dorrinix.catalog.core.di.app

import android.content.Context

import by.dorrinix.catalog.util.gallery.Gallery

import java.util.Objects

import javax.inject.Provider

class OnlinerModule_ProvideGalleryFactory(val module: OnlinerModule, val context: Provider<Context>) : Provider<Any> {

    override fun get(): Any {
        val module = this.module
        val context = this.context.get()
        Objects.requireNonNull(module)
        return Gallery(context)
    }
}
