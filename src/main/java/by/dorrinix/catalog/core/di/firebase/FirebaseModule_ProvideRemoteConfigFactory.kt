package by.dorrinix.catalog.core.di.firebase

import android.content.Context

import payment.PaymentKeyProvider

import javax.inject.Provider

class FirebaseModule_ProvideRemoteConfigFactory(
    @JvmField val module: FirebaseModule,
    @JvmField val contextProvider: Provider<Context>
) : Provider<PaymentKeyProvider> {

    /**
     * Each call wraps the provided Context in a new PaymentKeyProvider; no instance is reused here.
     */
    override fun get(): PaymentKeyProvider {
        val context = contextProvider.get()
        return PaymentKeyProvider(context)
    }
}
