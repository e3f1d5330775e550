/*
 * Hands out the Application as the Context, returning whatever the Application provider returns
 * without wrapping or copying it.
 */
package by.dorrinix.catalog.core.di.app

import android.app.Application

import java.util.Objects

import javax.inject.Provider

class OnlinerModule_ProvideContextFactory(val module: OnlinerModule, val application: Provider<Application>) : Provider<Any> {

    override fun get(): Any {
        val module = this.module
        val context = this.application.get()
        Objects.requireNonNull(module)
        return context
    }
}
