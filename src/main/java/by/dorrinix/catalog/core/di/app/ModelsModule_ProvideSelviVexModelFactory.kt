/*
 * Supplies an EvlaDorModel backed by the SecondApi and the HTTP error transformer.
 */
package by.dorrinix.catalog.core.di.app

import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.catalog.core.backend.api.SecondApi
import by.dorrinix.catalog.core.backend.model.second.EvlaDorModel

import java.util.Objects

import javax.inject.Provider

/**
 * Builds a new EvlaDorModel on each call, passing errorTransformer first and the API second.
 */
class ModelsModule_ProvideSelviVexModelFactory(val module: ModelsModule, val errorTransformer: Provider<HttpErrorTransformer>, val secondApi: Provider<SecondApi>) : Provider<Any> {

    override fun get(): Any {
        val module = this.module
        val errorTransformer = this.errorTransformer.get()
        val secondApi = this.secondApi.get()
        // Nothing is read from the module here. A null module throws NullPointerException after
        // both providers have run.
        Objects.requireNonNull(module)
        return EvlaDorModel(errorTransformer, secondApi)
    }
}
