/*
 * Builds a new DeliveryModel on each get() from the Android Context, the DeliveryApi and a
 * SchedulerProvider, each read from its own provider.
 */
package by.dorrinix.catalog.core.di.app

import android.content.Context

import by.dorrinix.catalog.core.backend.api.DeliveryApi
import by.dorrinix.catalog.core.backend.model.delivery.DeliveryModel
import app.rx.SchedulerProvider

import java.util.Objects

import javax.inject.Provider

class ModelsModule_ProvideDeliveryModelFactory(val module: ModelsModule, val context: Provider<Context>, val deliveryApi: Provider<DeliveryApi>, val schedulerProvider: Provider<SchedulerProvider>) : Provider<Any> {

    override fun get(): Any {
        val module = this.module
        val context = this.context.get()
        val api = this.deliveryApi.get()
        val scheduler = this.schedulerProvider.get()
        // A null module raises NullPointerException here, after the three provider lookups above
        // have already run.
        Objects.requireNonNull(module)
        return DeliveryModel(context, api, scheduler)
    }
}
