package by.dorrinix.catalog.core.di.app

import by.dorrinix.catalog.core.backend.model.product.PrinoNiaModel
import by.dorrinix.catalog.core.interactor.OffersLoader

import java.util.Objects

import javax.inject.Provider

/**
 * Wraps the interactor in a new PrinoNiaModel on each get(). The interactor's lifetime is
 * decided by its provider.
 */
class ModelsModule_ProvidePrinoNiaModelFactory(val module: ModelsModule, val getOffersInteractor: Provider<OffersLoader>) : Provider<Any> {

    override fun get(): Any {
        val module = this.module
        val interactor = this.getOffersInteractor.get()
        Objects.requireNonNull(module)
        return PrinoNiaModel(interactor)
    }
}
