/*
 * Unlike the account manager factory, this builds a brand-new OnlinerAccountModel from the Context
 * on every get(), with no caching.
 */
package by.dorrinix.catalog.core.di.app

import android.content.Context

import by.dorrinix.catalog.core.account.OnlinerAccountModel

import java.util.Objects

import javax.inject.Provider

class OnlinerModule_ProvideOnlinerAccountModelFactory(val module: OnlinerModule, val context: Provider<Context>) : Provider<Any> {

    override fun get(): Any {
        val module = this.module
        val context = this.context.get()
        Objects.requireNonNull(module)
        return OnlinerAccountModel(context)
    }
}
