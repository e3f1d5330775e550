/*
 * Acts as a javax.inject Provider for the msi screen presenter. On every get() call it fetches a
 * CatalogInteractor, schedulers, the TellenixCache and a NetworkModel from their providers and
 * passes them straight through.
 */
package by.dorrinix.catalog.core.di.tellenix.msi

import by.dorrinix.catalog.core.backend.model.network.NetworkModel
import by.dorrinix.catalog.core.cache.TellenixCache
import by.dorrinix.catalog.core.interactor.CatalogInteractor
import app.rx.SchedulerProvider
import by.dorrinix.catalog.screen.tellenix.create.msi.TellenixMsiPresenter

import javax.inject.Provider

/**
 * Provides TellenixMsiPresenter from four providers, with the registration interactor first and the
 * network model last.
 */
class TellenixMsiModule_ProvideTellenixMsiPresenterFactory(
    val module: TellenixMsiModule,
    val tellenixRegistrationInteractorProvider: Provider<CatalogInteractor>,
    val schedulerProviderV2Provider: Provider<SchedulerProvider>,
    val tellenixCacheProvider: Provider<TellenixCache>,
    val networkModelProvider: Provider<NetworkModel>,
) : Provider<TellenixMsiPresenter> {

    /**
     * No result is cached, so each call constructs a separate presenter. Each presenter holds
     * whatever instances the four providers return at that moment.
     */
    override fun get(): TellenixMsiPresenter {
        val tellenixRegistrationInteractor: CatalogInteractor = tellenixRegistrationInteractorProvider.get()
        val schedulerProviderV2: SchedulerProvider = schedulerProviderV2Provider.get()
        val tellenixCache: TellenixCache = tellenixCacheProvider.get()
        val networkModel: NetworkModel = networkModelProvider.get()
        return TellenixMsiPresenter(
            tellenixRegistrationInteractor,
            schedulerProviderV2,
            tellenixCache,
            networkModel
        )
    }
}
