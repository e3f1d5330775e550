/*
 * Acts as a javax.inject Provider that builds the web view presenter from two dependency
 * providers. It keeps no result between calls.
 */
package by.dorrinix.catalog.core.di.tellenix.card_3ds

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import app.rx.SchedulerProvider
import by.dorrinix.catalog.screen.tellenix.card_3ds.TellenixDrabelixWebViewPresenter

import javax.inject.Provider

/**
 * Builds a TellenixDrabelixWebViewPresenter from the two injected providers and never reuses a
 * result.
 */
class TellenixDrabelixWebViewModule_ProvideTellenixDrabelixWebViewPresenterFactory(
    val module: TellenixDrabelixWebViewModule,
    val accountModelProvider: Provider<AccountModel>,
    val schedulerProviderV2Provider: Provider<SchedulerProvider>,
) : Provider<TellenixDrabelixWebViewPresenter> {

    /**
     * Each call fetches the account model, then the schedulers, and passes them to the presenter
     * constructor in that order. Whether the two dependencies are shared between calls depends on
     * how their providers are bound.
     */
    override fun get(): TellenixDrabelixWebViewPresenter {
        val accountModel: AccountModel = accountModelProvider.get()
        val schedulerProviderV2: SchedulerProvider = schedulerProviderV2Provider.get()
        return TellenixDrabelixWebViewPresenter(accountModel, schedulerProviderV2)
    }
}
