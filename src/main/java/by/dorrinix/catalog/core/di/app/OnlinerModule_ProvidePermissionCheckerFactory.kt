/*
 * Builds a new PermissionChecker around the Context on each get(). The module is only null-checked
 * before construction.
 */
package by.dorrinix.catalog.core.di.app

import android.content.Context

import by.dorrinix.catalog.util.PermissionChecker

import java.util.Objects

import javax.inject.Provider

class OnlinerModule_ProvidePermissionCheckerFactory(val module: OnlinerModule, val context: Provider<Context>) : Provider<Any> {

    override fun get(): Any {
        val module = this.module
        val context = this.context.get()
        Objects.requireNonNull(module)
        return PermissionChecker(context)
    }
}
