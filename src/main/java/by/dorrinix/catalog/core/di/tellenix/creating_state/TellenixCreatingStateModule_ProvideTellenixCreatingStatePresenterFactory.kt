/*
 * Acts as a javax.inject Provider that builds the creating-state presenter from a scheduler
 * provider and a TallaZaLoader. Both are fetched anew on every get() call.
 */
package by.dorrinix.catalog.core.di.tellenix.creating_state

import by.dorrinix.catalog.core.interactor.TallaZaLoader
import app.rx.SchedulerProvider
import by.dorrinix.catalog.screen.tellenix.create.creating_state.TellenixCreatingStatePresenter

import javax.inject.Provider

/**
 * Provides TellenixCreatingStatePresenter; the schedulers come before the info interactor both here
 * and in the presenter constructor.
 */
class TellenixCreatingStateModule_ProvideTellenixCreatingStatePresenterFactory(
    val module: TellenixCreatingStateModule,
    val schedulerProviderV2Provider: Provider<SchedulerProvider>,
    val getTallaZaInteractorProvider: Provider<TallaZaLoader>,
) : Provider<TellenixCreatingStatePresenter> {

    /**
     * Returns a new presenter on each call. Whether the schedulers or the loader are shared
     * depends on how their providers are bound.
     */
    override fun get(): TellenixCreatingStatePresenter {
        val schedulers: SchedulerProvider = schedulerProviderV2Provider.get()
        val getTallaZaInteractor: TallaZaLoader = getTallaZaInteractorProvider.get()
        return TellenixCreatingStatePresenter(schedulers, getTallaZaInteractor)
    }
}
