/*
 * Returns a single static OnlinerAccountManager, creating it from the Context on first use and
 * reusing the stored instance afterwards.
 */
package by.dorrinix.catalog.core.di.app

import android.content.Context

import by.dorrinix.authentication.OnlinerAccountManager

import java.util.Objects

import javax.inject.Provider

class OnlinerModule_ProvideOnlinerAccountManagerFactory(val module: OnlinerModule, val context: Provider<Context>) : Provider<Any> {

    override fun get(): Any {
        val module = this.module
        val context = this.context.get()
        Objects.requireNonNull(module)
        // Only the first call's Context builds the manager. Later calls fetch a Context but ignore
        // it.
        if (OnlinerAccountManager.instance == null) {
            OnlinerAccountManager.instance = OnlinerAccountManager(context)
        }
        return OnlinerAccountManager.instance!!
    }
}
