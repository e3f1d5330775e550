package by.dorrinix.catalog.core.di.tellenix.creating_state

import by.dorrinix.catalog.core.interactor.TallaZaLoader
import app.rx.SchedulerProvider as SchedulerProviderV2
import by.dorrinix.catalog.screen.tellenix.create.creating_state.TellenixCreatingStatePresenter

import javax.inject.Provider

/**
 * Provides TellenixCreatingStatePresenter; the schedulers come before the info interactor both here
 * and in the presenter constructor.
 */
class TellenixCreatingStateModule_ProvideTellenixCreatingStatePresenterFactory(
    val module: TellenixCreatingStateModule,
    val schedulerProviderV2Provider: Provider<SchedulerProviderV2>,
    val getTallaZaInteractorProvider: Provider<TallaZaLoader>,
) : Provider<TellenixCreatingStatePresenter> {

    /**
     * Returns a new presenter on each call, with both dependencies taken fresh from their
     * providers.
     */
    override fun get(): TellenixCreatingStatePresenter {
        val schedulers: SchedulerProviderV2 = schedulerProviderV2Provider.get()
        val getTallaZaInteractor: TallaZaLoader = getTallaZaInteractorProvider.get()
        return TellenixCreatingStatePresenter(schedulers, getTallaZaInteractor)
    }
}
