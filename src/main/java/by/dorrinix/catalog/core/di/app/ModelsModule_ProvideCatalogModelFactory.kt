/*
 * Creates a fresh CatalogModel on each get() from the CatalogApi and ErrorsHandlerTransformer
 * providers.
 */
package by.dorrinix.catalog.core.di.app

import by.dorrinix.catalog.core.backend.api.CatalogApi
import by.dorrinix.catalog.core.backend.error.ErrorsHandlerTransformer
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel

import java.util.Objects

import javax.inject.Provider

class ModelsModule_ProvideCatalogModelFactory(val module: ModelsModule, val catalogApi: Provider<CatalogApi>, val errorsHandlerTransformer: Provider<ErrorsHandlerTransformer>) : Provider<Any> {

    override fun get(): Any {
        val module = this.module
        val api = this.catalogApi.get()
        val transformer = this.errorsHandlerTransformer.get()
        // The module is checked for null only after both providers are read, so a failing provider
        // surfaces before this check.
        Objects.requireNonNull(module)
        return CatalogModel(api, transformer)
    }
}
