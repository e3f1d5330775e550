/*
 * Wires the PayGateApi and two error transformers into a PaygateModel, reading all three from
 * their providers.
 */
package by.dorrinix.catalog.core.di.app

import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.catalog.core.backend.api.PayGateApi
import by.dorrinix.catalog.core.backend.model.paygate.PaygateErrorTransformer
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel

import java.util.Objects

import javax.inject.Provider

/**
 * Builds a new PaygateModel on each call. The paygate-specific transformer is passed second and
 * the shared HttpErrorTransformer third.
 */
class ModelsModule_ProvidePaygateModelFactory(val module: ModelsModule, val payGateApi: Provider<PayGateApi>, val paygateErrorTransformer: Provider<PaygateErrorTransformer>, val errorTransformer: Provider<HttpErrorTransformer>) : Provider<Any> {

    override fun get(): Any {
        val module = this.module
        val api = this.payGateApi.get()
        val transformer = this.paygateErrorTransformer.get()
        val errorTransformer = this.errorTransformer.get()
        // All three providers have been queried before this point, so a null module throws
        // NullPointerException only after any provider-side work has run.
        Objects.requireNonNull(module)
        return PaygateModel(api, transformer, errorTransformer)
    }
}
