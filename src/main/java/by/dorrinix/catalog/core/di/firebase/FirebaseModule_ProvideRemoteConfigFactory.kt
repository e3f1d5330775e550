package by.dorrinix.catalog.core.di.firebase

import android.content.Context

import payment.PaymentKeyProvider as RemoteConfig

import javax.inject.Provider

class FirebaseModule_ProvideRemoteConfigFactory(
    @JvmField val module: FirebaseModule,
    @JvmField val contextProvider: Provider<Context>
) : Provider<RemoteConfig> {

    /**
     * Each call wraps the provided Context in a new RemoteConfig; no instance is reused here.
     */
    override fun get(): RemoteConfig {
        val context = contextProvider.get()
        return RemoteConfig(context)
    }
}
