/*
 * Supplies a new CartModel on each get(), built from five dependencies read from their providers.
 * Each call asks every provider again, so whether those dependencies are shared depends on how
 * those providers behave.
 */
package by.dorrinix.catalog.core.di.app

import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.catalog.core.backend.api.CartApi
import by.dorrinix.catalog.core.backend.error.CatalogErrorTransformer
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.screen.order_checkout.city.ExceptionTransformer

import java.util.Objects

import javax.inject.Provider

class ModelsModule_ProvideCartModelFactory(val module: ModelsModule, val cartApi: Provider<CartApi>, val catalogErrorTransformer: Provider<CatalogErrorTransformer>, val geoErrorTransformer: Provider<ExceptionTransformer>, val errorTransformer: Provider<HttpErrorTransformer>, val cartStorage: Provider<CartStorage>) : Provider<Any> {

    override fun get(): Any {
        val module = this.module
        val api = this.cartApi.get()
        val catalogErrorTransformer = this.catalogErrorTransformer.get()
        val geoErrorTransformer = this.geoErrorTransformer.get()
        val errorTransformer = this.errorTransformer.get()
        val cartStorage = this.cartStorage.get()
        // A null module throws NullPointerException here, but only after all five providers have
        // been read.
        Objects.requireNonNull(module)
        // The arguments do not follow the field order: errorTransformer goes third and
        // geoErrorTransformer fourth. Keep this order when editing.
        return CartModel(api, catalogErrorTransformer, errorTransformer, geoErrorTransformer, cartStorage)
    }
}
