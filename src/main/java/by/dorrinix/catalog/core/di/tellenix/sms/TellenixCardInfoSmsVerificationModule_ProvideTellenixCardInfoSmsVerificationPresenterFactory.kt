/*
 * Acts as a javax.inject Provider that builds the card info SMS verification presenter. Its three
 * dependencies are a scheduler provider, a TellenixInteractor and a
 * TellenixRegistrationInteractor, all looked up afresh on each get() call.
 */
package by.dorrinix.catalog.core.di.tellenix.sms

import by.dorrinix.catalog.core.interactor.TellenixInteractor
import by.dorrinix.catalog.core.interactor.TellenixRegistrationInteractor
import app.rx.SchedulerProvider
import by.dorrinix.catalog.screen.tellenix.sms.TellenixCardInfoSmsVerificationPresenter

import javax.inject.Provider

/**
 * Provides TellenixCardInfoSmsVerificationPresenter, which needs both the card-info and the
 * registration interactors.
 */
class TellenixCardInfoSmsVerificationModule_ProvideTellenixCardInfoSmsVerificationPresenterFactory(
    val module: TellenixCardInfoSmsVerificationModule,
    val schedulerProviderV2Provider: Provider<SchedulerProvider>,
    val tellenixCardInfoInteractorProvider: Provider<TellenixInteractor>,
    val tellenixRegistrationInteractorProvider: Provider<TellenixRegistrationInteractor>,
) : Provider<TellenixCardInfoSmsVerificationPresenter> {

    override fun get(): TellenixCardInfoSmsVerificationPresenter {
        val schedulers: SchedulerProvider = schedulerProviderV2Provider.get()
        // The field named for card info holds a TellenixInteractor. It is passed second, between
        // the schedulers and the registration interactor.
        val tellenixCardInfoInteractor: TellenixInteractor = tellenixCardInfoInteractorProvider.get()
        val tellenixRegistrationInteractor: TellenixRegistrationInteractor = tellenixRegistrationInteractorProvider.get()
        // Builds a new presenter on each call; the factory caches no result.
        return TellenixCardInfoSmsVerificationPresenter(
            schedulers,
            tellenixCardInfoInteractor,
            tellenixRegistrationInteractor,
        )
    }
}
